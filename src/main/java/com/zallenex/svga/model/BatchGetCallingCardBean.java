/*
 * Returns the list of calling cards directly as data, with no wrapping object, so getData() yields
 * the list, or null when it is unset. Each DataDTO ties a user id to a card id, nickname, tier
 * name and price. Nothing here groups the entries by user or checks for duplicates.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * One calling card per member that has one (batchGetCallingCard).
 */
public class BatchGetCallingCardBean {

    private String code;
    private String msg;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Kept as a String, so matching a card to a member id needs equals rather than ==.
         */
        private String userId;
        private String cardId;
        private String userNickname;
        private String tireName;
        /**
         * BigDecimal keeps the price as an exact decimal, so 0.10 plus 0.20 gives 0.30 with no
         * binary rounding; it is null when unset.
         */
        private BigDecimal price;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getTireName() {
            return tireName;
        }

        public void setTireName(String tireName) {
            this.tireName = tireName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }
    }
}
