/*
 * Describes one bill-detail reply: the code and msg envelope wraps a DataBean with the amount,
 * remark, order number, a list of title/value rows and an optional extra-info block. Every value
 * arrives as a string, times and amounts included, so any arithmetic or date handling happens in
 * the caller. DataBean and OtherInfoBean are read through getters, and LabelBean through its
 * public fields.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

/**
 * 账单详情 (trade/transfer-record/info)
 */
public class RecordInfoBean {

    private String code;
    private String msg;
    /**
     * Stays null when the reply has no data object, so read getCode or getMsg before dereferencing
     * it.
     */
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
         * The amount is text, so parse it, for example with BigDecimal, before summing or
         * comparing, because "10.0" and "10" differ as strings.
         */
        private String amount;
        private String remark;
        /**
         * This is independent of OtherInfoBean.orderNo; the two are separate fields and nothing
         * here keeps them equal.
         */
        private String orderNo;
        /**
         * Stays null when it is never set, which differs from an empty list meaning no rows.
         */
        private ArrayList<LabelBean> labels;
        /**
         * May be absent; the bill screen checks it for null.
         */
        private OtherInfoBean otherInfo;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public ArrayList<LabelBean> getLabels() {
            return labels;
        }

        public void setLabels(ArrayList<LabelBean> labels) {
            this.labels = labels;
        }

        public OtherInfoBean getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(OtherInfoBean otherInfo) {
            this.otherInfo = otherInfo;
        }

        /**
         * One title/value row of the bill. BillDetailAdapter reads the fields directly.
         */
        public static class LabelBean {

            public String title;
            public String value;
            /**
             * This is a primitive, so a row that never has the flag set reads as false.
             */
            public boolean isLink;
        }

        public static class OtherInfoBean {

            private String orderNo;
            /**
             * This is kept as an opaque string id; nothing here links it to another record.
             */
            private String oldRecordId;
            private String type;
            private String reason;
            /**
             * The times are plain strings in whatever format is stored; nothing here parses or
             * checks them.
             */
            private String createTime;
            private String receiptTime;
            private String refuseReason;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOldRecordId() {
                return oldRecordId;
            }

            public void setOldRecordId(String oldRecordId) {
                this.oldRecordId = oldRecordId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReceiptTime() {
                return receiptTime;
            }

            public void setReceiptTime(String receiptTime) {
                this.receiptTime = receiptTime;
            }

            public String getRefuseReason() {
                return refuseReason;
            }

            public void setRefuseReason(String refuseReason) {
                this.refuseReason = refuseReason;
            }
        }
    }
}
