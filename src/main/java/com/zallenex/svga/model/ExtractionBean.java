/*
 * Holds a club's commission settings: a settle cycle, a cap on the cut, a club order price, and
 * eight fee values as text, each with a boolean of the same stem. The fees split into player and
 * club variants of gift, naming, order and send-order. The class only stores values; it checks no
 * fee against maxCutFee and no flag against its fee.
 */
package com.zallenex.svga.model;

/**
 * Commission settings (club_cut_config); del answers in the same type and only its code and
 * msg are read. The ...ByPercentage flags are read from Kotlin as data.xxxByPercentage.
 */
public class ExtractionBean {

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

    /**
     * Null until set, so Kotlin reads that go through data need a null check before reaching any
     * field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Eight fee strings pair by name with eight flags, such as playerGiftFee with
     * playerGiftFeeByPercentage, and the same for club and for naming, order and send-order.
     */
    public static class DataBean {

        /**
         * "WEEK", "MONTH" or "NONE".
         */
        private String settleCycle;
        /**
         * Fee values are text, so an empty or malformed value is kept as is and must be parsed
         * before use.
         */
        private String maxCutFee;
        /**
         * Kept as text beside the fees, with no flag of its own.
         */
        private String clubOrderPrice;
        private String playerGiftFee;
        private String clubGiftFee;
        private String playerNamingFee;
        private String clubNamingFee;
        private String playerOrderFee;
        private String clubOrderFee;
        /**
         * Each accessor mirrors its field exactly, so changing a fee's type from String means
         * changing its getter and setter to match.
         */
        private String playerSendOrderFee;
        private String clubSendOrderFee;
        /**
         * Booleans default to false, so a flag never set reads as false rather than as unknown.
         */
        private boolean playerGiftFeeByPercentage;
        private boolean clubGiftFeeByPercentage;
        private boolean playerNamingFeeByPercentage;
        private boolean clubNamingFeeByPercentage;
        private boolean playerOrderFeeByPercentage;
        private boolean clubOrderFeeByPercentage;
        /**
         * The send-order flags close the list. Each flag is independent, so a player flag and its
         * club counterpart can hold different values.
         */
        private boolean playerSendOrderFeeByPercentage;
        private boolean clubSendOrderFeeByPercentage;

        /**
         * Returns the cycle text as set; an unset cycle is null, which is distinct from "NONE".
         */
        public String getSettleCycle() {
            return settleCycle;
        }

        public void setSettleCycle(String settleCycle) {
            this.settleCycle = settleCycle;
        }

        /**
         * Cap on the cut, as text; nothing in this class enforces it against the fee values.
         */
        public String getMaxCutFee() {
            return maxCutFee;
        }

        public void setMaxCutFee(String maxCutFee) {
            this.maxCutFee = maxCutFee;
        }

        public String getClubOrderPrice() {
            return clubOrderPrice;
        }

        public void setClubOrderPrice(String clubOrderPrice) {
            this.clubOrderPrice = clubOrderPrice;
        }

        public String getPlayerGiftFee() {
            return playerGiftFee;
        }

        public void setPlayerGiftFee(String playerGiftFee) {
            this.playerGiftFee = playerGiftFee;
        }

        public String getClubGiftFee() {
            return clubGiftFee;
        }

        public void setClubGiftFee(String clubGiftFee) {
            this.clubGiftFee = clubGiftFee;
        }

        public String getPlayerNamingFee() {
            return playerNamingFee;
        }

        public void setPlayerNamingFee(String playerNamingFee) {
            this.playerNamingFee = playerNamingFee;
        }

        public String getClubNamingFee() {
            return clubNamingFee;
        }

        public void setClubNamingFee(String clubNamingFee) {
            this.clubNamingFee = clubNamingFee;
        }

        public String getPlayerOrderFee() {
            return playerOrderFee;
        }

        public void setPlayerOrderFee(String playerOrderFee) {
            this.playerOrderFee = playerOrderFee;
        }

        public String getClubOrderFee() {
            return clubOrderFee;
        }

        public void setClubOrderFee(String clubOrderFee) {
            this.clubOrderFee = clubOrderFee;
        }

        public String getPlayerSendOrderFee() {
            return playerSendOrderFee;
        }

        public void setPlayerSendOrderFee(String playerSendOrderFee) {
            this.playerSendOrderFee = playerSendOrderFee;
        }

        public String getClubSendOrderFee() {
            return clubSendOrderFee;
        }

        public void setClubSendOrderFee(String clubSendOrderFee) {
            this.clubSendOrderFee = clubSendOrderFee;
        }

        /**
         * The get prefix matters: Kotlin maps getPlayerGiftFeeByPercentage to property
         * playerGiftFeeByPercentage. An is prefix would expose it as isPlayerGiftFeeByPercentage
         * and break those reads.
         */
        public boolean getPlayerGiftFeeByPercentage() {
            return playerGiftFeeByPercentage;
        }

        public void setPlayerGiftFeeByPercentage(boolean playerGiftFeeByPercentage) {
            this.playerGiftFeeByPercentage = playerGiftFeeByPercentage;
        }

        public boolean getClubGiftFeeByPercentage() {
            return clubGiftFeeByPercentage;
        }

        public void setClubGiftFeeByPercentage(boolean clubGiftFeeByPercentage) {
            this.clubGiftFeeByPercentage = clubGiftFeeByPercentage;
        }

        public boolean getPlayerNamingFeeByPercentage() {
            return playerNamingFeeByPercentage;
        }

        public void setPlayerNamingFeeByPercentage(boolean playerNamingFeeByPercentage) {
            this.playerNamingFeeByPercentage = playerNamingFeeByPercentage;
        }

        public boolean getClubNamingFeeByPercentage() {
            return clubNamingFeeByPercentage;
        }

        public void setClubNamingFeeByPercentage(boolean clubNamingFeeByPercentage) {
            this.clubNamingFeeByPercentage = clubNamingFeeByPercentage;
        }

        public boolean getPlayerOrderFeeByPercentage() {
            return playerOrderFeeByPercentage;
        }

        public void setPlayerOrderFeeByPercentage(boolean playerOrderFeeByPercentage) {
            this.playerOrderFeeByPercentage = playerOrderFeeByPercentage;
        }

        public boolean getClubOrderFeeByPercentage() {
            return clubOrderFeeByPercentage;
        }

        public void setClubOrderFeeByPercentage(boolean clubOrderFeeByPercentage) {
            this.clubOrderFeeByPercentage = clubOrderFeeByPercentage;
        }

        public boolean getPlayerSendOrderFeeByPercentage() {
            return playerSendOrderFeeByPercentage;
        }

        public void setPlayerSendOrderFeeByPercentage(boolean playerSendOrderFeeByPercentage) {
            this.playerSendOrderFeeByPercentage = playerSendOrderFeeByPercentage;
        }

        /**
         * Last of the eight flag accessors. Adding a fee means adding its string, its flag and
         * both accessor pairs, keeping the get pattern that Kotlin reads.
         */
        public boolean getClubSendOrderFeeByPercentage() {
            return clubSendOrderFeeByPercentage;
        }

        public void setClubSendOrderFeeByPercentage(boolean clubSendOrderFeeByPercentage) {
            this.clubSendOrderFeeByPercentage = clubSendOrderFeeByPercentage;
        }
    }
}
