/*
 * Holds the checkPlayWithState reply as a code, message and data envelope, with the three flags in
 * the nested DataBean. Each accessor only reads or writes its own field, with no checks or
 * conversion. A field that is never set keeps its Java default, so an absent data is null and an
 * absent flag reads false.
 */
package com.zallenex.svga.data;

/**
 * Reply of checkPlayWithState: whether the user already has an order in progress, holds a
 * calling card for the game and is taking orders.
 */
public class CheckPlayWithStateBean {

    private String code;
    private String msg;
    /**
     * Null until set, so reading a flag through getData() on a reply without data throws
     * NullPointerException.
     */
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
         * Like the other two flags, this is a primitive boolean, so an absent value cannot be told
         * apart from false.
         */
        private boolean existence;
        private boolean hasCallingCard;
        private boolean receivingOrders;

        public boolean isExistence() {
            return existence;
        }

        public void setExistence(boolean existence) {
            this.existence = existence;
        }

        public boolean isHasCallingCard() {
            return hasCallingCard;
        }

        public void setHasCallingCard(boolean hasCallingCard) {
            this.hasCallingCard = hasCallingCard;
        }

        public boolean isReceivingOrders() {
            return receivingOrders;
        }

        public void setReceivingOrders(boolean receivingOrders) {
            this.receivingOrders = receivingOrders;
        }
    }
}
