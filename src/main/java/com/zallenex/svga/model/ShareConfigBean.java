package com.zallenex.svga.model;

/**
 * 分享配置 (user/appUser/getShareConfig)
 */
public class ShareConfigBean {

    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * An inner class: the business card screen builds one with ShareConfigBean().DataBean().
     * ToolUtil reads the fields directly.
     */
    public class DataBean {

        public String title;
        public String content;
        public String icon;
        public String url;
    }
}
