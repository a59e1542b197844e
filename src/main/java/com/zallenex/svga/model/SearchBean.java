/*
 * Holds a search result: code and msg behind accessors, and a public DataBean with a total, hot
 * search strings and RowsBean rows. RowsBean is one flat record carrying both order-related and
 * listing fields, all public; both nested classes are non-static, so each needs an instance of its
 * enclosing class.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchBean extends BaseObservable {
    private String code;
    private String msg;
    public DataBean data;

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


    public class DataBean {
        public String total;
        public ArrayList<String> hotSearchList;
        public ArrayList<RowsBean> rows;

        public class RowsBean {

            //以下出单相关
            public boolean isSelect = false;
            public int buyTime;
            public String skuId;
            public String sku;
            public String skuVal;
            /**
             * Amounts mix types: amount, discountAmount and markerAmount are Strings while
             * saleAmount is a float.
             */
            public String amount;
            public String createTime;
            public String status;
            public String orderId;
            public float saleAmount;
            public String productType;
            public String productTitle;
            /**
             * Boxed Long, so it is null when unset, and unboxing it to long then throws
             * NullPointerException.
             */
            public Long productId;
            public String discountAmount;
            public String virtualProductType;//（0--官方商品，1--官方自定义商品，2--个人自定义商品，3--快递套餐类商品）
            public String productName;
            public String val;
            public String content;

            //出单数据
            public String name;
            public String title;
            public String unit;
            public String logo;
            public String time;
            public String timeType;
            public String tag;
            public String remark;

            public String markerAmount;
            public int salesVolume;


        }
    }
}
