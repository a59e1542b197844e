/*
 * Holds the result of placing or paying an order: the envelope wraps a DataBean with the order
 * number, a separate payment order number, a payload and a token, all strings read through
 * getters. The order number and the payment number are two fields, and nothing here ties them
 * together.
 */
package com.zallenex.svga.model;

/**
 * 下单/支付结果, shared by the lian-pay order endpoints
 */
public class SubmitOrderBean {

    private String code;
    private String msg;
    /**
     * Stays null when the reply carries no data object, so check it before calling the nested
     * getters.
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

        private String orderNo;
        private String payOrderNo;
        /**
         * The payload is kept as an opaque string; nothing here reads its content.
         */
        private String payload;
        /**
         * Sent back with the SMS code when the reply code is "3009".
         */
        private String token;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getPayload() {
            return payload;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
