/*
 * Holds the reply to a payment order request as a code, a message and a data part whose one field
 * carries the body passed on to the payment step.
 */
package com.zallenex.svga.model;

/**
 * Alipay order (alipay_create, alipayRecharge ...). responseBody goes to PayHelper.toAliPay.
 */
public class PayBean {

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

        /**
         * May be null; the class passes it through unchanged and never looks at its content.
         */
        private String responseBody;

        public String getResponseBody() {
            return responseBody;
        }

        public void setResponseBody(String responseBody) {
            this.responseBody = responseBody;
        }
    }
}
