package com.zallenex.svga.model;

/**
 * An answer whose data is a plain value, such as "true" or an id. It is no BaseBean: callers
 * tell the two apart with is/instanceof in either order.
 */
public class BaseDataBean {

    private String code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
