package com.zallenex.svga.model;

/**
 * Answer of an order-state change on the order lists. Callers read only the code ("0" is
 * success) and the message they show.
 */
public class NewBaseDataBean {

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
