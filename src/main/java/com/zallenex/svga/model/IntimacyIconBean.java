package com.zallenex.svga.model;

/**
 * Answer of getTargetCurrentIntimacyIcon. No screen in the tree reads its data yet and the code
 * gives no hint of its shape, so data is kept untyped: Gson fills it with whatever JSON value
 * arrives without failing the request.
 */
public class IntimacyIconBean {

    private String code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
