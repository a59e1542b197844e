/*
 * Holds one page of reporting orders. The envelope wraps a DataDTO whose rows carry each order's
 * status, content, boss info, price, count, total, time span, remark with images, and two nested
 * user summaries for the statement side and the submitter. Most values are strings; only
 * totalAmount is a BigDecimal, so totals add exactly. Rows are read through getters except
 * isSelect, a public client-side flag stored on the row itself.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 报备订单分页 (order/v1/reporting-order/query)
 */
public class ReportSubBean {

    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Stays null when never set. Unlike RedEnvelopePageBean there is no total field, so the
         * only size available is the size of this list.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            private String id;
            /**
             * The status is a raw string, with no allowed values defined here.
             */
            private String orderStatus;
            private String contentName;
            private String bossInfo;
            /**
             * The unit price and order number are text; if they are multiplied, parse them with
             * BigDecimal first to keep the same exactness as totalAmount.
             */
            private String unitPrice;
            private String orderNumber;
            /**
             * Summed as BigDecimal over the selected rows before paying.
             */
            private BigDecimal totalAmount;
            /**
             * The start and end of the order span are unparsed strings; nothing here checks that
             * start comes before end.
             */
            private String start;
            private String end;
            private String createTime;
            private String remark;
            /**
             * This may be null or empty; each entry is one image string as sent.
             */
            private List<String> remarkImg;
            /**
             * Two separate nested types with the same avatar and nickName shape; either one stays
             * null when it is never set.
             */
            private StatementUserInfoDTO statementUserInfo;
            private SubmitUserInfoDTO submitUserInfo;
            /**
             * Set by the app only. Public: ReportCloseAdapter reads the field directly.
             */
            public boolean isSelect;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getContentName() {
                return contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public String getBossInfo() {
                return bossInfo;
            }

            public void setBossInfo(String bossInfo) {
                this.bossInfo = bossInfo;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            /**
             * This is null when unset, and BigDecimal.add(null) throws NullPointerException, so
             * skip null entries or treat them as zero when summing. BigDecimal keeps cents exact:
             * 12.50 plus 7.5 gives 20.00, taking the larger scale, where double arithmetic could
             * drift.
             */
            public BigDecimal getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(BigDecimal totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<String> getRemarkImg() {
                return remarkImg;
            }

            public void setRemarkImg(List<String> remarkImg) {
                this.remarkImg = remarkImg;
            }

            public StatementUserInfoDTO getStatementUserInfo() {
                return statementUserInfo;
            }

            public void setStatementUserInfo(StatementUserInfoDTO statementUserInfo) {
                this.statementUserInfo = statementUserInfo;
            }

            public SubmitUserInfoDTO getSubmitUserInfo() {
                return submitUserInfo;
            }

            public void setSubmitUserInfo(SubmitUserInfoDTO submitUserInfo) {
                this.submitUserInfo = submitUserInfo;
            }

            /**
             * This has the same fields as SubmitUserInfoDTO but is a distinct type, so one cannot
             * be passed where the other is expected.
             */
            public static class StatementUserInfoDTO {

                private String avatar;
                private String nickName;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }
            }

            public static class SubmitUserInfoDTO {

                private String avatar;
                private String nickName;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }
            }
        }
    }
}
