/*
 * Holds a login reply, in which code and message wrap a DataBean with the user id and token. The
 * base class adds change-listener support. These setters fire no change notification, so a bound
 * view shows the values present when it binds.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

/**
 * 登录返回 (wechat, mobile_sms_code). It is the observed variable of ActivityLoginBinding, hence
 * BaseObservable.
 */
public class LoginBean extends BaseObservable {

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

        private String userId;
        /**
         * Kept as a plain string. This class neither checks the token nor stores it anywhere else.
         */
        private String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
