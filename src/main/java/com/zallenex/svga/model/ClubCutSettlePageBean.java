/*
 * Holds a page of settlement periods. Each row gives its cycle, its start and end times, the time
 * it was settled and the amount settled, all kept as strings. The class only stores values.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * 单量报告 page (clubCutSettlePage).
 */
public class ClubCutSettlePageBean {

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
         * Null when never set, which is not the same as an empty page, so check before iterating.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One settlement period. Every field is a String, so an unset field is null.
         */
        public static class RowsDTO {

            private String id;
            /**
             * "WEEK" or "MONTH".
             */
            private String settleCycle;
            /**
             * Start, end and settle times are all text, so no date checks happen here; a start
             * after the end would be kept as is.
             */
            private String settleStartTime;
            private String settleEndTime;
            private String settleTime;
            /**
             * Amount as text, unlike the BigDecimal amounts of the per-member detail page, so
             * parse it before any sum.
             */
            private String settledAmount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSettleCycle() {
                return settleCycle;
            }

            public void setSettleCycle(String settleCycle) {
                this.settleCycle = settleCycle;
            }

            public String getSettleStartTime() {
                return settleStartTime;
            }

            public void setSettleStartTime(String settleStartTime) {
                this.settleStartTime = settleStartTime;
            }

            public String getSettleEndTime() {
                return settleEndTime;
            }

            public void setSettleEndTime(String settleEndTime) {
                this.settleEndTime = settleEndTime;
            }

            public String getSettleTime() {
                return settleTime;
            }

            public void setSettleTime(String settleTime) {
                this.settleTime = settleTime;
            }

            public String getSettledAmount() {
                return settledAmount;
            }

            public void setSettledAmount(String settledAmount) {
                this.settledAmount = settledAmount;
            }
        }
    }
}
