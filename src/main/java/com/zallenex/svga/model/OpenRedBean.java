/*
 * Wraps the reply to opening a red packet: a code and message envelope around one nested object
 * that holds the price as text, stored with no parsing or range check.
 */
package com.zallenex.svga.model;

/**
 * 领取红包 (redOpen). price is passed on as a String extra.
 */
public class OpenRedBean {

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
     * getData() is null until set, so check it before calling getPrice().
     */
    public static class DataBean {

        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
