/*
 * Carries the reply to sending a business card: the code and msg envelope, with a single boolean
 * in place of a data object.
 */
package com.zallenex.svga.model;

/**
 * 发送名片 (order/typeItemRelation/v2/sendCallingCard)
 */
public class SendCallingCardBean {

    private String code;
    private String msg;
    /**
     * true when the user may join the group directly.
     */
    private boolean data;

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

    /**
     * The backing field is a primitive, so a reply that never sets data reads as false.
     */
    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
