/*
 * Models one page of the orders a boss placed as a code and message envelope around a data object
 * holding a list of rows. Each row in turn lists its items, and each item has only a nickname and
 * an avatar. Data is reached top-down, from envelope to DataDTO to RowsDTO to ItemsDTO, and every
 * object level is null until set. Row values are strings except payAmount, a primitive double that
 * reads 0.0 when never set.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of the orders a boss placed (getplaceAnOrderQueryList).
 */
public class OrderBossListBean {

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
     * setRows keeps the caller's list and getRows returns that same list, so changes made through
     * either are shared.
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
         * One placed order. totalAmount is text while payAmount is numeric, so comparing the two
         * means parsing totalAmount first.
         */
        public static class RowsDTO {

            private String id;
            private String contentName;
            private String totalAmount;
            /**
             * Negative means the prepayment is refunded.
             */
            private double payAmount;
            /**
             * In seconds.
             */
            private String createTime;
            /**
             * mode and orderState are kept as plain text, with no check on their values.
             */
            private String mode;
            private String orderState;
            /**
             * The order's items, each carrying only a display nickname and avatar.
             */
            private List<ItemsDTO> items;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            /**
             * A primitive, so a row that never had payAmount set returns 0.0, and a test for a
             * negative value reads that row as not refunded.
             */
            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            /**
             * Returned as text. Converting it to milliseconds means parsing it and multiplying by
             * 1000, e.g. "60" becomes 60000.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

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

            public List<ItemsDTO> getItems() {
                return items;
            }

            public void setItems(List<ItemsDTO> items) {
                this.items = items;
            }

            /**
             * One item of a row; both fields are null until set.
             */
            public static class ItemsDTO {

                private String nickName;
                private String avatar;

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
