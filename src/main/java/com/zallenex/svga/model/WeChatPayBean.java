/*
 * Holds the order answer for a WeChat payment: code and message plus the public fields that the
 * payment call reads.
 */
package com.zallenex.svga.model;

/**
 * 微信支付下单 (trade/weChatPayTrade/v3/weChatDoUnifiedOrder)
 */
public class WeChatPayBean {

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
     * PayHelper reads the fields directly and URL-decodes them.
     */
    public static class DataBean {

        public String appid;
        public String partnerId;
        public String prepayId;
        /**
         * Named packageVal because package is a reserved word in Java and cannot be a field name.
         */
        public String packageVal;
        public String nonceStr;
        public String timestamp;
        public String sign;
    }
}
