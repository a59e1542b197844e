package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Envelope of a server answer read straight from its JSON text: a numeric code (0 is success) and
 * a message. Unlike com.zallenex.svga.model.BaseBean, whose code is a string, the code here is an
 * int, as the chat pages that parse the raw answer compare it.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
