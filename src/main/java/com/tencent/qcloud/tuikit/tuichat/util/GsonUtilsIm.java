/*
 * Wraps Gson to convert between JSON and objects or maps, and turns backslash-u escape sequences
 * inside a string back into characters. getInstance lazily creates one shared Gson, while the
 * conversion helpers each build their own Gson per call.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.google.gson.Gson;

import java.util.Map;

public class GsonUtilsIm {

    private GsonUtilsIm() {
    }

    private static Gson instance = null;

    public static Gson getInstance(){
        if(instance == null){
            instance = new Gson();
        }
        return instance;
    }
    public static <T> T jsonToBean(String jsonResult, Class<T> clz){
        return new Gson().fromJson(jsonResult, clz);
    }

    public static String beanToJson(Object object){
        return  new Gson().toJson(object);
    }

    public static <T> String mapToJson(Map<String, T> map){
        return new Gson().toJson(map);
    }

    /**
     * unicode 转 中文
     *
     */
    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                // An escape is only tried when at least five characters follow the backslash, so
                // the four-digit substring stays inside the string; shorter tails are copied as
                // they are.
                if ((i < maxLoop - 5) &&
                        ((unicodeStr.charAt(i + 1) == 'u') ||
                                (unicodeStr.charAt(i + 1) == 'U'))) {
                    try {
                        // This consumes the backslash, the u and four hex digits; i += 5 plus the
                        // loop's own i++ moves past all six, so backslash u 0 0 4 1 becomes A.
                        retBuf.append((char)Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException e) {
                        try {
                            // If four digits don't parse, three are tried: backslash u 0 4 1 x
                            // yields A and then x, consuming five characters.
                            retBuf.append((char)Integer.parseInt(unicodeStr.substring(i + 2, i + 5), 16));
                            i += 4;
                        } catch (NumberFormatException ex) {
                            // Neither form parsed, so only the backslash is kept, and the u is
                            // copied on the next pass.
                            retBuf.append(unicodeStr.charAt(i));
                        }
                    }
                } else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }
}
