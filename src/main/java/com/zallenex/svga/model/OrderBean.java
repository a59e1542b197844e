/*
 * Carries the reply to submitting an order: a code and message envelope around a payload with the
 * new order's id and its amount. Both payload values stay strings, so a caller that does
 * arithmetic on amount must parse it first.
 */
package com.zallenex.svga.model;

/**
 * A submitted mall order (submitOrder01).
 */
public class OrderBean {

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

    /**
     * Both fields start null and are filled only through their setters.
     */
    public static class DataBean {

        private String orderId;
        private String amount;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
