/*
 * Holds the reply to an account-opening check as a code and message envelope around one nested
 * status object. Plain getters and setters move every field unchanged, with no checks or
 * conversion.
 */
package com.zallenex.svga.model;

/**
 * 开户验证 (openAccountVerify).
 */
public class OpenAccountVerifyBean {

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
     * Every field starts null, so getData() must be checked before reading userStatus.
     */
    public static class DataBean {

        private String userStatus;

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}
