package com.zallenex.svga.model;

/**
 * Club creation fee (create_amount); club_day and my_day answer in the same type.
 */
public class AmountBean {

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

        private String amount;
        /**
         * True when a club was created but not yet initialised.
         */
        private boolean tobeInit;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public boolean getTobeInit() {
            return tobeInit;
        }

        public void setTobeInit(boolean tobeInit) {
            this.tobeInit = tobeInit;
        }
    }
}
