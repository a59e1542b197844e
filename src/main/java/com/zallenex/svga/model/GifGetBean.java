/*
 * Holds one decoded reply of the gift panel: a numeric status, a message, and a payload that
 * groups the wallet balance, the wealth progress and three gift lists. The three list item types
 * carry the same six fields but are separate classes with no shared base type, so a change meant
 * for every gift shape has to be repeated in each. Nothing is computed here. Every member is a
 * plain field with a getter and setter, and any field the reply leaves out stays null, or 0 for
 * the int fields.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * Gift panel data (order/v2/gift/list): platform, club and backpack gifts plus the wallet
 * balance and wealth level. code is numeric here (0 is success).
 */
public class GifGetBean {

    /**
     * An absent code also reads as 0, the same value as success, so this field alone cannot tell a
     * missing status from a successful one.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply carries no data object, so check it before reading the balance, the
     * wealth or any list.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
         * The balance is text, so any arithmetic needs a parse first, and a null or non-numeric
         * value makes that parse throw.
         */
        private String balance;
        /**
         * Null when the reply has no wealth object.
         */
        private WealthDTO wealth;
        /**
         * Each of the three lists is null, not empty, when the reply leaves it out.
         */
        private List<SystemGiftListDTO> systemGiftList;
        private List<ClubGiftListDTO> clubGiftList;
        private List<BackpackGiftListDTO> backpackGiftList;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public WealthDTO getWealth() {
            return wealth;
        }

        public void setWealth(WealthDTO wealth) {
            this.wealth = wealth;
        }

        public List<SystemGiftListDTO> getSystemGiftList() {
            return systemGiftList;
        }

        public void setSystemGiftList(List<SystemGiftListDTO> systemGiftList) {
            this.systemGiftList = systemGiftList;
        }

        public List<ClubGiftListDTO> getClubGiftList() {
            return clubGiftList;
        }

        public void setClubGiftList(List<ClubGiftListDTO> clubGiftList) {
            this.clubGiftList = clubGiftList;
        }

        public List<BackpackGiftListDTO> getBackpackGiftList() {
            return backpackGiftList;
        }

        public void setBackpackGiftList(List<BackpackGiftListDTO> backpackGiftList) {
            this.backpackGiftList = backpackGiftList;
        }

        /**
         * Wealth value and the thresholds of the current and next level, all ints.
         */
        public static class WealthDTO {

            /**
             * Together with the two thresholds this gives the progress through the current level.
             * For example, wealth 150 with thresholds 100 and 300 is 50 of a 200 span, a quarter.
             * Equal thresholds, as when both are absent and default to 0, give a zero span, so
             * such a ratio must guard against dividing by zero.
             */
            private int wealth;
            private int currentLevelWealth;
            private int nextLevelWealth;
            private String wealthLevelIcon;

            public int getWealth() {
                return wealth;
            }

            public void setWealth(int wealth) {
                this.wealth = wealth;
            }

            public int getCurrentLevelWealth() {
                return currentLevelWealth;
            }

            public void setCurrentLevelWealth(int currentLevelWealth) {
                this.currentLevelWealth = currentLevelWealth;
            }

            public int getNextLevelWealth() {
                return nextLevelWealth;
            }

            public void setNextLevelWealth(int nextLevelWealth) {
                this.nextLevelWealth = nextLevelWealth;
            }

            public String getWealthLevelIcon() {
                return wealthLevelIcon;
            }

            public void setWealthLevelIcon(String wealthLevelIcon) {
                this.wealthLevelIcon = wealthLevelIcon;
            }
        }

        /**
         * Field for field the same as ClubGiftListDTO, but a distinct type, so a list of one
         * cannot be passed where the other is expected.
         */
        public static class SystemGiftListDTO {

            private String giftId;
            private String giftCategoryId;
            private String giftName;
            /**
             * As a BigDecimal a decimal price such as 0.1 is held exactly, with none of the binary
             * rounding a double would add.
             */
            private BigDecimal giftPrice;
            private String giftResources;
            private String giftVideo;

            public String getGiftId() {
                return giftId;
            }

            public void setGiftId(String giftId) {
                this.giftId = giftId;
            }

            public String getGiftCategoryId() {
                return giftCategoryId;
            }

            public void setGiftCategoryId(String giftCategoryId) {
                this.giftCategoryId = giftCategoryId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public BigDecimal getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(BigDecimal giftPrice) {
                this.giftPrice = giftPrice;
            }

            public String getGiftResources() {
                return giftResources;
            }

            public void setGiftResources(String giftResources) {
                this.giftResources = giftResources;
            }

            public String getGiftVideo() {
                return giftVideo;
            }

            public void setGiftVideo(String giftVideo) {
                this.giftVideo = giftVideo;
            }
        }

        /**
         * Club gift entry with the same fields and types as SystemGiftListDTO. It is kept as its
         * own class so each list has its own element type.
         */
        public static class ClubGiftListDTO {

            private String giftId;
            private String giftCategoryId;
            private String giftName;
            private BigDecimal giftPrice;
            private String giftResources;
            private String giftVideo;

            public String getGiftId() {
                return giftId;
            }

            public void setGiftId(String giftId) {
                this.giftId = giftId;
            }

            public String getGiftCategoryId() {
                return giftCategoryId;
            }

            public void setGiftCategoryId(String giftCategoryId) {
                this.giftCategoryId = giftCategoryId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public BigDecimal getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(BigDecimal giftPrice) {
                this.giftPrice = giftPrice;
            }

            public String getGiftResources() {
                return giftResources;
            }

            public void setGiftResources(String giftResources) {
                this.giftResources = giftResources;
            }

            public String getGiftVideo() {
                return giftVideo;
            }

            public void setGiftVideo(String giftVideo) {
                this.giftVideo = giftVideo;
            }
        }

        /**
         * The backpack screen keeps the price as text, unlike the two other lists.
         */
        public static class BackpackGiftListDTO {

            private String giftId;
            private String giftCategoryId;
            private String giftName;
            /**
             * Unlike the BigDecimal prices of the other two lists, this one must be parsed before
             * comparing or summing, since "1.0" and "1" differ as strings though they are equal as
             * numbers.
             */
            private String giftPrice;
            private String giftResources;
            private String giftVideo;

            public String getGiftId() {
                return giftId;
            }

            public void setGiftId(String giftId) {
                this.giftId = giftId;
            }

            public String getGiftCategoryId() {
                return giftCategoryId;
            }

            public void setGiftCategoryId(String giftCategoryId) {
                this.giftCategoryId = giftCategoryId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(String giftPrice) {
                this.giftPrice = giftPrice;
            }

            public String getGiftResources() {
                return giftResources;
            }

            public void setGiftResources(String giftResources) {
                this.giftResources = giftResources;
            }

            public String getGiftVideo() {
                return giftVideo;
            }

            public void setGiftVideo(String giftVideo) {
                this.giftVideo = giftVideo;
            }
        }
    }
}
