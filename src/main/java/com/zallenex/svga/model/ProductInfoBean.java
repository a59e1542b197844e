/*
 * Holds the detail of one product as a code, a message and a data part with ids, display texts,
 * price strings and a permanence flag. Accessors only store and return values. Prices stay as
 * text, and nothing here works out a discount or a total.
 */
package com.zallenex.svga.model;

/**
 * 商品详情 (mall/product/productInfo, productInfoByVal)
 */
public class ProductInfoBean {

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
     * The detail pages copy this object into a SearchBean.DataBean.RowsBean through a JSON round trip,
     * so fields are matched by name: productId, skuId, name and unit are read there by the purchase popup.
     */
    public static class DataBean {

        /**
         * productId and skuId are separate strings; neither is derived from the other, and either
         * may be null.
         */
        private String productId;
        private String skuId;
        private String title;
        private String name;
        private String val;
        private String tag;
        private String unit;
        /**
         * saleAmount and markerAmount are strings. Parse them, for example with new BigDecimal,
         * before comparing them, since as text "100" sorts before "99".
         */
        private String saleAmount;
        private String markerAmount;
        /**
         * 永久商品
         */
        private boolean isPermanent;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public String getMarkerAmount() {
            return markerAmount;
        }

        public void setMarkerAmount(String markerAmount) {
            this.markerAmount = markerAmount;
        }

        /**
         * The field is named isPermanent, but by JavaBean rules the accessors isPermanent() and
         * setPermanent name a property called permanent. A tool that matches by field name sees
         * isPermanent, while one that matches by accessor sees permanent. When unset it reads
         * false.
         */
        public boolean isPermanent() {
            return isPermanent;
        }

        public void setPermanent(boolean isPermanent) {
            this.isPermanent = isPermanent;
        }
    }
}
