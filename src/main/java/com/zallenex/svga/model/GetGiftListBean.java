package com.zallenex.svga.model;

/**
 * Answer of the gift video-urls request (getVideoGift), made after login. No screen in the tree
 * reads its data yet and the code gives no hint of its shape, so data is kept untyped: Gson fills
 * it with whatever JSON value arrives (list, map, string ...) without failing the request.
 */
public class GetGiftListBean {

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
