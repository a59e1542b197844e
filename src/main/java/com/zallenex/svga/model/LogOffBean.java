package com.zallenex.svga.model;

/**
 * 注销账号 (logoff). data is the log-off state the screens copy into userData.userLogOutTime, an int
 * there. It is no BaseBean: callers test is BaseBean first.
 */
public class LogOffBean {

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
