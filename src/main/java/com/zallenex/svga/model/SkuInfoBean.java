/*
 * Holds the purchasable specifications of a product: the envelope wraps a list of entries. Each
 * entry has an id, spec text, sale and marker amounts as strings, a duration and a selection flag.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

/**
 * 商品规格 (mall/product/getSkuInfos)
 */
public class SkuInfoBean {

    private String code;
    private String msg;
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * ProductAdapter reads the fields directly.
     */
    public static class DataBean {

        public String id;
        public String sku;
        public String saleAmount;
        public String markerAmount;
        /**
         * This defaults to 0 when never set, and no unit is defined here.
         */
        public int duration;
        /**
         * Set by the app only, not sent by the server.
         */
        public boolean isSelect;
    }
}
