package com.zallenex.svga.model;

/**
 * Reply of getSelfSpecialCodeExpireTime. No caller reads it beyond the envelope.
 */
public class CodeBean {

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
