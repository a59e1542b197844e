/*
 * Reply whose data is a bare int count rather than an object, so there is no nested type. A count
 * that is never set reads as 0, the same as holding no card.
 */
package com.zallenex.svga.model;

/**
 * Number of rename cards held (getSelfRenameCardNum, getSelfRenameClubNum).
 */
public class BangDan01Bean {

    private String code;
    private String msg;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
