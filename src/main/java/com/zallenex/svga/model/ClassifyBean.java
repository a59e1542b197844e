/*
 * Holds a list of user tags, each an id with a text value, inside a code, message and data
 * envelope; there is no logic.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * User tags (getUserSelfTag, listUserTag).
 */
public class ClassifyBean {

    private String code;
    private String msg;
    private List<DateBean> data;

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

    public List<DateBean> getData() {
        return data;
    }

    public void setData(List<DateBean> data) {
        this.data = data;
    }

    /**
     * Read as plain fields, so the fields are public.
     */
    public static class DateBean {

        /**
         * There are no accessors, so a tag is read straight from these fields; an unset field
         * stays null.
         */
        public String id;
        public String itemValue;
    }
}
