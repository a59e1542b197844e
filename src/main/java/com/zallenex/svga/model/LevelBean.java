/*
 * Models a level response extending BaseBean: a wealth and charm summary plus a list of nameplates
 * with icons, names, states and progress values.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

public class LevelBean extends BaseBean {

    public DataBean data;

    public class DataBean {

        public WealthVoBean userWealthVo;
        public ArrayList<NameplateBean> nameplateList;

        public class WealthVoBean {

            public String charm;
            /**
             * Level thresholds are ints while charm and wealth themselves are Strings, so
             * comparing them needs a parse first.
             */
            public int currentLevelCharm;
            public String wealth;
            public int currentLevelWealth;
            public String wealthLevelIcon;
            public String charmLevelIcon;
            public String currentWealthLevel;
            public String currentCharmLevel;
            public int nextLevelWealth;
            public int nextLevelCharm;


        }

        public class NameplateBean {

            public int conditions;
            public String createTime;
            public String grayIcon;
            public String state;
            public String id;
            public int currentLevelCondition;
            /**
             * upToNextLevelNeed and conditions are ints next to this double, so mixing them in
             * arithmetic widens the result to double.
             */
            public double bar;
            public String shortName;
            public String icon;
            public String nameplateName;
            public String nameplateType;
            public String isDelete;
            public String levelReachEnum;
            public String updateTime;
            public int upToNextLevelNeed;


        }
    }
}
