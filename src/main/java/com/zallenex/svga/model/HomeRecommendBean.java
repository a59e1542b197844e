package com.zallenex.svga.model;

import java.util.List;

/**
 * Recommended playmates of the home page (club/v1/club-member/recommend/home), one page of rows.
 */
public class HomeRecommendBean {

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

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * The adapter reads these fields directly.
         */
        public static class RowsBean {

            public UserBean user;
            public ClubBean club;
            /**
             * Voice introduction url; empty when the user has none.
             */
            public String userVoiceWall;
            /**
             * Local playback state: whether the voice is playing and the time shown meanwhile.
             */
            public boolean isPlay;
            public String playTime;

            public static class UserBean {

                public String code;
                public String name;
                public String avatar;
                public String signature;
                /**
                 * "0" shows no gender icon, "1" the male icon, any other value the female icon.
                 */
                public String gender;
                public String charmLevelIcon;
                public List<String> tags;
            }

            public static class ClubBean {

                public int memberCount;
                public int orderCount;
            }
        }
    }
}
