package com.zallenex.svga.model;

/**
 * Answer of the give-order request (order/v4/give-order). Code "3009" asks for an SMS code,
 * which is verified together with data.token.
 */
public class GiveOrderV4Bean {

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
         * Pay order number; also used to poll the bill status.
         */
        private String payOrderNo;
        /**
         * Order string for Alipay.
         */
        private String payload;
        private String token;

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
