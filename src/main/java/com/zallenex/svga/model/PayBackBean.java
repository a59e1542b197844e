/*
 * Holds the reply to an order payment request: a code, a message and a data part with three
 * optional strings. Each caller reads the one its payment path needs, and the holders only store
 * and return values.
 */
package com.zallenex.svga.model;

/**
 * Mall order payment (payToOrder, submitOrderV2). orderNo is the WeChat order, payload the Alipay
 * one, token the SMS check sent with code 3009.
 */
public class PayBackBean {

    private String code;
    private String msg;
    /**
     * Null until set, so callers must check getData() before they read orderNo, payload or token.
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

    /**
     * Static nested, so it can be built without an outer PayBackBean.
     */
    public static class DataBean {

        private String orderNo;
        private String payload;
        private String token;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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
