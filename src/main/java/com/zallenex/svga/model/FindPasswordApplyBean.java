/*
 * Wraps the find-password apply answer in the usual code, msg and data envelope, where data
 * carries only the token.
 */
package com.zallenex.svga.model;

/**
 * Answer to the find-password apply request; the token is sent back with the verify request.
 */
public class FindPasswordApplyBean {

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
         * Reached through data, which is itself null on an answer without data, so check both
         * before starting the verify request.
         */
        private String findPasswordToken;

        public String getFindPasswordToken() {
            return findPasswordToken;
        }

        public void setFindPasswordToken(String findPasswordToken) {
            this.findPasswordToken = findPasswordToken;
        }
    }
}
