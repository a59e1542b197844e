/*
 * Models the reply for one mall order: a code and message envelope around a DataBean of product,
 * price, status and timing fields. The money values (amount, discountAmount, payAmount) are
 * strings. buyTime and duration are primitive ints and read 0 when never set. Every accessor
 * stores or returns the value unchanged, with no validation.
 */
package com.zallenex.svga.model;

/**
 * A mall order (orderInfo). status is toBePaid, Cancel, Complete, isUsing or anything else for
 * expired.
 */
public class OrderInfoBean {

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
     * The order payload. Its string fields are null until set and its two ints are 0.
     */
    public static class DataBean {

        private String orderId;
        private String productId;
        private String productName;
        private String productTitle;
        private String virtualProductType;
        private String sku;
        private String skuVal;
        private String status;
        /**
         * amount, discountAmount and payAmount stay text, so parse them as BigDecimal before any
         * arithmetic. For example, new BigDecimal("20.00").subtract(new BigDecimal("5.00")) gives
         * 15.00 and keeps both decimal places.
         */
        private String amount;
        private String discountAmount;
        private String payAmount;
        /**
         * createTime is text, with no unit fixed here.
         */
        private String createTime;
        /**
         * timeType is text stored next to the ints buyTime and duration; the bean does not link
         * their units.
         */
        private String timeType;
        private int buyTime;
        private int duration;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public String getVirtualProductType() {
            return virtualProductType;
        }

        public void setVirtualProductType(String virtualProductType) {
            this.virtualProductType = virtualProductType;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getSkuVal() {
            return skuVal;
        }

        public void setSkuVal(String skuVal) {
            this.skuVal = skuVal;
        }

        /**
         * Returns the status text unchanged. Compare it as "toBePaid".equals(status) so that a
         * null status gives false instead of throwing.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        /**
         * A primitive, so 0 means either unset or a real zero; the two cannot be told apart.
         */
        public int getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(int buyTime) {
            this.buyTime = buyTime;
        }

        /**
         * Same rule as buyTime: an unset duration reads 0.
         */
        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
