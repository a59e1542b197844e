/*
 * Holds a fixed JSON text as a single string constant; the class has no logic of its own.
 */
package com.dordanix.util;

/**
 * <p>
 * 年轻人相关常量
 */
public class YoungConstants {

    /**
     * The text is one object whose data array has twelve entries, each pairing a title caption
     * with a pic name. The pic names run from img001 to img009 and then continue as img0010 to
     * img0012, so they are not all the same length. Quotes are escaped and each line ends in \n so
     * the literal keeps the JSON's line layout when printed.
     */
    public static final String YOUNG_JSON = "{\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"title\": \"白骄傲郁金香花束\",\n" +
            "            \"pic\": \"img001\"\n" +
            "        }, {\n" +
            "            \"title\": \"简简单单，平平淡淡，快乐的生活~\",\n" +
            "            \"pic\": \"img002\"\n" +
            "        }, {\n" +
            "            \"title\": \"好的风景不一定在高处，我高兴的时候 什么都好看\",\n" +
            "            \"pic\": \"img003\"\n" +
            "        }, {\n" +
            "            \"title\": \"还是蔷薇比较耐看，，，\",\n" +
            "            \"pic\": \"img004\"\n" +
            "        }, {\n" +
            "            \"title\": \"只要努力，一切都来得及~\",\n" +
            "            \"pic\": \"img005\"\n" +
            "        }, {\n" +
            "            \"title\": \"玫瑰花很适合晚风\",\n" +
            "            \"pic\": \"img006\"\n" +
            "        }, {\n" +
            "            \"title\": \"今日下午茶\",\n" +
            "            \"pic\": \"img007\"\n" +
            "        }, {\n" +
            "            \"title\": \"谁家的小喵 *_*\",\n" +
            "            \"pic\": \"img008\"\n" +
            "        }, {\n" +
            "            \"title\": \"周末最适合在家追剧ing\",\n" +
            "            \"pic\": \"img009\"\n" +
            "        }, {\n" +
            "            \"title\": \"一闪一闪亮晶晶\",\n" +
            "            \"pic\": \"img0010\"\n" +
            "        }, {\n" +
            "            \"title\": \"一二三四五，几个小朋友\",\n" +
            "            \"pic\": \"img0011\"\n" +
            "        }, {\n" +
            "            \"title\": \"emo的一天~~~~~~\",\n" +
            "            \"pic\": \"img0012\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";
}
