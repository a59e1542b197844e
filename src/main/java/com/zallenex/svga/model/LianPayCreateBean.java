package com.zallenex.svga.model;

/**
 * LianLian unified order (club/v1/club/lian-pay-create); also the answer of close-account-apply.
 */
public class LianPayCreateBean {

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
         * Id of the created club.
         */
        private String id;
        /**
         * Pay order number, handed to the WeChat pay path.
         */
        private String orderNo;
        /**
         * Order string for Alipay.
         */
        private String payload;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
