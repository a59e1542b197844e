/*
 * Holds the reply that lists the sub types of one order type. A code and message envelope wraps a
 * flat list of id and name pairs, each reached through plain getters and setters with no logic of
 * their own.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Sub types (段位) of an order type.
 */
public class ListSubTypeBean {

    private String code;
    private String msg;
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Both values are strings, so an id that looks numeric is still compared as text, with
         * equals.
         */
        private String orderTypeId;
        private String orderTypeName;

        public String getOrderTypeId() {
            return orderTypeId;
        }

        public void setOrderTypeId(String orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }
    }
}
