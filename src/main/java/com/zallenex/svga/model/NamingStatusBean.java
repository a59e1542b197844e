package com.zallenex.svga.model;

/**
 * 我的报名是否被关闭 (namingStatus). No caller reads the reply yet, so only the envelope is kept.
 */
public class NamingStatusBean {

    private String code;
    private String msg;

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
}
