/*
 * Holds the answer to a request to change the bound phone number: code and message plus a
 * transaction number and a change-bind token.
 */
package com.zallenex.svga.model;

/**
 * 更换绑定手机号 (trade/lian-pay/user-account/change-bind)
 */
public class UserAccountChangeBindBean {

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
         * Both values are kept as the server's text; neither is checked or trimmed here, and
         * either one is null when the answer leaves it out.
         */
        private String txNo;
        private String changeBindToken;

        public String getTxNo() {
            return txNo;
        }

        public void setTxNo(String txNo) {
            this.txNo = txNo;
        }

        public String getChangeBindToken() {
            return changeBindToken;
        }

        public void setChangeBindToken(String changeBindToken) {
            this.changeBindToken = changeBindToken;
        }
    }
}
