package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of commission records with the settlement totals (cutLogPage).
 */
public class CutLogPageBean {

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

        private String toBeSettledAmount;
        private String settleAmount;
        private String settledAmount;
        private List<RowsDTO> rows;

        public String getToBeSettledAmount() {
            return toBeSettledAmount;
        }

        public void setToBeSettledAmount(String toBeSettledAmount) {
            this.toBeSettledAmount = toBeSettledAmount;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public String getSettledAmount() {
            return settledAmount;
        }

        public void setSettledAmount(String settledAmount) {
            this.settledAmount = settledAmount;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * No caller reads a member of a row yet; the rows only pass through to the adapter.
         */
        public static class RowsDTO {

        }
    }
}
