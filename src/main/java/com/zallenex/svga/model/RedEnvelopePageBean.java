/*
 * Holds one page of red-envelope receipt records. The envelope wraps a DataDTO with a total and a
 * list of rows, one for each received envelope. Each row carries the sender, nickname, amount,
 * receive time, package type and a best-luck flag, all read through getters.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * 红包领取记录分页 (trade/redEnvelope/logPage)
 */
public class RedEnvelopePageBean {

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
         * This is the overall record count as text, not the size of rows. For example, if total
         * parses to 25 and 20 rows have been loaded, 5 remain.
         */
        private String total;
        private List<RowsDTO> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            private String sendUserId;
            private String nickName;
            /**
             * The amount is a string; parse it before adding amounts across rows.
             */
            private String receiveMoney;
            /**
             * Epoch milliseconds.
             */
            private Long receiveTime;
            /**
             * The type is kept as a raw string, with no set of allowed values defined here.
             */
            private String redPackageType;
            /**
             * 是否手气最佳
             */
            private boolean max;

            public String getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(String sendUserId) {
                this.sendUserId = sendUserId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getReceiveMoney() {
                return receiveMoney;
            }

            public void setReceiveMoney(String receiveMoney) {
                this.receiveMoney = receiveMoney;
            }

            /**
             * Boxed Long: this returns null when the time was never set, and unboxing that into a
             * long throws NullPointerException.
             */
            public Long getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(Long receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getRedPackageType() {
                return redPackageType;
            }

            public void setRedPackageType(String redPackageType) {
                this.redPackageType = redPackageType;
            }

            /**
             * The backing field is a primitive, so a row without the flag reads as false.
             */
            public boolean isMax() {
                return max;
            }

            public void setMax(boolean max) {
                this.max = max;
            }
        }
    }
}
