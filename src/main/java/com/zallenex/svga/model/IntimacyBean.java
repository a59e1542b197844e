package com.zallenex.svga.model;

import java.util.List;

/**
 * Intimacy with another user (getTargetIntimacyView): current level, lit nameplates out of the
 * total, and the list of level nameplates.
 */
public class IntimacyBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String currentLevel;
        private String litCount;
        private String sumCount;
        private List<NameplateBean> levelList;

        public String getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(String currentLevel) {
            this.currentLevel = currentLevel;
        }

        public String getLitCount() {
            return litCount;
        }

        public void setLitCount(String litCount) {
            this.litCount = litCount;
        }

        public String getSumCount() {
            return sumCount;
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public List<NameplateBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<NameplateBean> levelList) {
            this.levelList = levelList;
        }

        /**
         * The adapter reads these fields directly.
         */
        public static class NameplateBean {

            public String name;
            /**
             * Text describing how the level is reached.
             */
            public String condition;
            public String icon;
            /**
             * Whether the level is reached (lit); unlit rows are drawn faded.
             */
            public boolean isLight;
        }
    }
}
