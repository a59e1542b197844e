package com.zallenex.svga.model;

/**
 * Answer to sending a flower to a moment. Only code and msg are read.
 */
public class FlowerBean {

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
