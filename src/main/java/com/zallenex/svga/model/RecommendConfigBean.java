/*
 * Holds the recommend settings reply as a code, a message and a data part with a list of day
 * options, each a key and value pair.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

/**
 * 推荐位配置 (club/v1/club-member/recommend/config)
 */
public class RecommendConfigBean {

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

        /**
         * An ArrayList held by reference and null until set. An empty or null list leaves no day
         * option to offer.
         */
        private ArrayList<DayBean> days;

        public ArrayList<DayBean> getDays() {
            return days;
        }

        public void setDays(ArrayList<DayBean> days) {
            this.days = days;
        }

        /**
         * key is the label shown, val is sent as recommendDays.
         */
        public static class DayBean {

            /**
             * Both are strings and are not checked against each other, so the key and val of one
             * entry must be read together.
             */
            private String key;
            private String val;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
