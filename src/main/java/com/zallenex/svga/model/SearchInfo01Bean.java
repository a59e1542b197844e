package com.zallenex.svga.model;

/**
 * 按编号模糊查询用户 (user/appUser/getUserInfoListByUserCodeList).
 * No screen reads this reply yet, so only the envelope is kept.
 */
public class SearchInfo01Bean {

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
