/*
 * Carries one settlement page: an overall to-be-settled total, plus a row per member with their
 * amounts and a selection flag. The to-be-settled amounts are BigDecimal at both levels, while
 * settleAmount and settledAmount stay text, so only the former can be added without parsing.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Settlement detail per member (clubCutSettleDetailPage).
 */
public class ClubCutSettleDetailPageBean {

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
         * BigDecimal keeps exact decimals: 12.50 add 7.25 gives 19.75 with no binary rounding,
         * which a double could not promise.
         */
        private BigDecimal toBeSettledAmount;
        private List<RowsDTO> rows;

        public BigDecimal getToBeSettledAmount() {
            return toBeSettledAmount;
        }

        public void setToBeSettledAmount(BigDecimal toBeSettledAmount) {
            this.toBeSettledAmount = toBeSettledAmount;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * A new row starts unselected because isSelect is a boolean that defaults to false. The
         * flag lives in the row object, so a freshly built row is unselected again.
         */
        public static class RowsDTO {

            /**
             * Selection state, read as a plain field by the adapter.
             */
            public boolean isSelect;
            private String userId;
            private String name;
            private String avatar;
            /**
             * Text amounts, unlike toBeSettledAmount; a null here means the field was never set.
             */
            private String settleAmount;
            /**
             * Same type as the page total, so the two can be compared with compareTo. 5.0 and 5.00
             * compare as 0 even though equals returns false.
             */
            private BigDecimal toBeSettledAmount;
            private String settledAmount;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSettleAmount() {
                return settleAmount;
            }

            public void setSettleAmount(String settleAmount) {
                this.settleAmount = settleAmount;
            }

            public BigDecimal getToBeSettledAmount() {
                return toBeSettledAmount;
            }

            public void setToBeSettledAmount(BigDecimal toBeSettledAmount) {
                this.toBeSettledAmount = toBeSettledAmount;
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
