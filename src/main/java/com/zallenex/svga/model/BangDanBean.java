/*
 * Models one ranking page as the usual envelope around DataDTO, which pairs the user's own entry
 * (MyRankDTO) with the list of rows (RowsDTO). The two nested types share avatar, nickname and
 * orderCount but differ otherwise: only MyRankDTO has rank and only RowsDTO has userId, so a row
 * carries no rank of its own. Every value is a String, and nothing here sorts, counts or converts
 * them.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * 排行榜 page (rankPage): the rows and the user's own rank.
 */
public class BangDanBean {

    private String code;
    private String msg;
    /**
     * Null until set, so getData().getRows() on an unset reply throws NullPointerException.
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Held apart from rows; nothing here checks that the user also appears in the list.
         */
        private MyRankDTO myRank;
        private List<RowsDTO> rows;

        public MyRankDTO getMyRank() {
            return myRank;
        }

        public void setMyRank(MyRankDTO myRank) {
            this.myRank = myRank;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class MyRankDTO {

            private String avatar;
            private String nickname;
            /**
             * A String like every count in this type, so comparing two counts as text orders "10"
             * before "9"; parse them to compare as numbers.
             */
            private String orderCount;
            private String rank;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        public static class RowsDTO {

            /**
             * Only rows carry a user id and MyRankDTO has none, so the user's own entry cannot be
             * matched to a row by id.
             */
            private String userId;
            private String avatar;
            private String nickname;
            private String orderCount;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }
        }
    }
}
