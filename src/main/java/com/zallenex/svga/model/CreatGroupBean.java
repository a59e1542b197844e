/*
 * Wraps the reply to creating a club: a status code, a message and a data object whose single
 * field is an id.
 */
package com.zallenex.svga.model;

/**
 * The club created by balance_create.
 */
public class CreatGroupBean {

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

    public static class DataBean {

        /**
         * Null until set, so a reply without data or id yields null from getData() or getId().
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
