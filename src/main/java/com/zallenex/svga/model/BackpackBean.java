package com.zallenex.svga.model;

import java.util.List;

/**
 * The user's whole backpack (getSelfAllBackpackItem).
 */
public class BackpackBean {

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

        private List<RowsBean> userBackpackItemVoList;

        public List<RowsBean> getUserBackpackItemVoList() {
            return userBackpackItemVoList;
        }

        public void setUserBackpackItemVoList(List<RowsBean> userBackpackItemVoList) {
            this.userBackpackItemVoList = userBackpackItemVoList;
        }

        /**
         * Read as plain fields by the adapter, so the fields are public.
         */
        public static class RowsBean {

            public String id;
            public String itemType;
            public String specificationName;
            public String iconUrl;
            /**
             * Number of cards held.
             */
            public int pileUp;
            public int tradable;
            /**
             * "0" when not in use.
             */
            public String isUsing;
            /**
             * Seconds since the epoch; -1 means it never expires.
             */
            public Long expiredTime;
            public boolean isSelect;
        }
    }
}
