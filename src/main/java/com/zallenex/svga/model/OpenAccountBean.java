/*
 * Holds the reply to an account opening or update. The envelope wraps a DataBean with a
 * transaction number and a payment token, both plain strings.
 */
package com.zallenex.svga.model;

/**
 * 开户 (openAccount, updateAccount). txNo and lianPayToken go on to openAccountVerify.
 */
public class OpenAccountBean {

    private String code;
    private String msg;
    /**
     * Null until set, so check it before reading either value.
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

        /**
         * The two values are used as a pair, so take both from the same reply.
         */
        private String txNo;
        private String lianPayToken;

        public String getTxNo() {
            return txNo;
        }

        public void setTxNo(String txNo) {
            this.txNo = txNo;
        }

        public String getLianPayToken() {
            return lianPayToken;
        }

        public void setLianPayToken(String lianPayToken) {
            this.lianPayToken = lianPayToken;
        }
    }
}
