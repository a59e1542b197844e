package com.zallenex.svga.model;

import java.util.List;

/**
 * 商城分类 (mall/category/by/dictionary)
 */
public class TabBean {

    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An inner class: the shop screen adds its fixed tabs with TabBean().DataBean(id, categoryName, isSelect).
     * TabAdapter reads the fields directly.
     */
    public class DataBean {

        public String id;
        public String categoryName;
        /**
         * Set by the app only, not sent by the server.
         */
        public boolean isSelect;

        public DataBean(String id, String categoryName, boolean isSelect) {
            this.id = id;
            this.categoryName = categoryName;
            this.isSelect = isSelect;
        }
    }
}
