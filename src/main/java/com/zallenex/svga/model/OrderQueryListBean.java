/*
 * Models a page of received orders: a code and message envelope around a DataDTO that holds a list
 * of rows. Each row carries its own id and mainOrderId, the boss's name and avatar, two state
 * fields, a playWithId and a count. All row fields are strings that are never parsed here, so
 * createTime, totalAmount and orderNumber must be converted by whoever reads them. Each getter
 * returns the stored reference.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of received orders (getOrderQueryList).
 */
public class OrderQueryListBean {

    private String code;
    private String msg;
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

    /**
     * getRows returns the same list that was passed to setRows, so changes made through either are
     * shared.
     */
    public static class DataDTO {

        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One received order, with the boss's details kept flat as plain strings instead of a
         * nested object.
         */
        public static class RowsDTO {

            private String id;
            /**
             * Kept separate from id, and the two are never checked against each other.
             */
            private String mainOrderId;
            private String contentName;
            private String totalAmount;
            /**
             * bossNickName and bossAvatar are null until set; a display using them should supply
             * its own fallback.
             */
            private String bossNickName;
            private String bossAvatar;
            /**
             * In seconds.
             */
            private String createTime;
            /**
             * May be absent.
             */
            private String mode;
            /**
             * orderState and orderReceivingStatus are two independent text fields, with no check
             * made between them.
             */
            private String orderState;
            private String orderReceivingStatus;
            /**
             * playWithId is text, the same type as playWithId in the order detail's play-with
             * entries.
             */
            private String playWithId;
            /**
             * Parsed as an int by the caller.
             */
            private String orderNumber;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMainOrderId() {
                return mainOrderId;
            }

            public void setMainOrderId(String mainOrderId) {
                this.mainOrderId = mainOrderId;
            }

            public String getContentName() {
                return contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getBossNickName() {
                return bossNickName;
            }

            public void setBossNickName(String bossNickName) {
                this.bossNickName = bossNickName;
            }

            public String getBossAvatar() {
                return bossAvatar;
            }

            public void setBossAvatar(String bossAvatar) {
                this.bossAvatar = bossAvatar;
            }

            /**
             * Seconds as text. To format it, parse it to a long and multiply by 1000, e.g. "120"
             * becomes 120000 ms.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns null when mode was never set. Put the literal on the left of equals so the
             * comparison cannot throw NullPointerException.
             */
            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public String getOrderState() {
                return orderState;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            public String getOrderReceivingStatus() {
                return orderReceivingStatus;
            }

            public void setOrderReceivingStatus(String orderReceivingStatus) {
                this.orderReceivingStatus = orderReceivingStatus;
            }

            public String getPlayWithId() {
                return playWithId;
            }

            public void setPlayWithId(String playWithId) {
                this.playWithId = playWithId;
            }

            /**
             * Integer.parseInt on this throws NumberFormatException for null, empty or non-numeric
             * text, e.g. "3" gives 3 but "" throws.
             */
            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }
        }
    }
}
