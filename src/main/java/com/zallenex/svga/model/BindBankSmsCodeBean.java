/*
 * Holds the answer that starts a bank card binding: the envelope plus a DataBean of two Strings.
 */
package com.zallenex.svga.model;

/**
 * 绑定银行卡: the token and transaction number sent back with the SMS code.
 */
public class BindBankSmsCodeBean {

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
         * Stored and returned untouched, with no format or expiry check here; txNo sits beside it
         * in the same DataBean.
         */
        private String bindCardToken;
        private String txNo;

        public String getBindCardToken() {
            return bindCardToken;
        }

        public void setBindCardToken(String bindCardToken) {
            this.bindCardToken = bindCardToken;
        }

        public String getTxNo() {
            return txNo;
        }

        public void setTxNo(String txNo) {
            this.txNo = txNo;
        }
    }
}
