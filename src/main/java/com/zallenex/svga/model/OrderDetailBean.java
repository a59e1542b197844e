/*
 * Models the detail reply for one order: a code and message envelope around a DataDTO that
 * describes the order, its boss, its directly-under user, optional game info and a list of
 * play-with entries. Money is split between BigDecimal (payAmount, unitPrice) and strings
 * (totalAmount, advancePayment, takeAPercentage, tip), so arithmetic across them needs a
 * conversion first. createTime is a boxed Long and can be null, unlike a primitive. PlayWithsDTO
 * exposes orderNumber both as a public field and through accessors, and its newordernum setter
 * returns the value it stored so the call can sit inside an expression.
 */
package com.zallenex.svga.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单详情 (getOrderDetails), read by both the order detail screens.
 */
public class OrderDetailBean {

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

    /**
     * The order itself. Every field, including the nested objects, is null until set, so a chain
     * of getters needs a null check at each step.
     */
    public static class DataDTO {

        private String id;
        private String contentName;
        private String orderState;
        /**
         * Negative means a refund, zero a confirmation.
         */
        private BigDecimal payAmount;
        /**
         * totalAmount, advancePayment, takeAPercentage and tip are strings, unlike payAmount.
         * Combining them with payAmount means converting each one first, e.g. new
         * BigDecimal("12.50").add(payAmount).
         */
        private String totalAmount;
        private String advancePayment;
        private String takeAPercentage;
        private String remark;
        private String tip;
        /**
         * Parsed as an int by the caller.
         */
        private String totalOrderNumber;
        /**
         * In seconds; the caller does arithmetic on it.
         */
        private Long createTime;
        /**
         * startTime and endTime stay strings with no unit fixed here, unlike createTime, which is
         * a Long.
         */
        private String startTime;
        private String endTime;
        /**
         * The boss shown on the order; null until set.
         */
        private BossInfoDTO bossInfo;
        /**
         * The player reached directly; the userId rule is on its class.
         */
        private DirectlyUnderUserInfoDTO directlyUnderUserInfo;
        /**
         * Null when the order has no game info.
         */
        private PersonalGameInfoDTO personalGameInfo;
        /**
         * Play-with entries. setPlayWiths keeps the caller's list, so editing an entry also
         * changes what this bean returns.
         */
        private List<PlayWithsDTO> playWiths;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        /**
         * BigDecimal equals is sensitive to scale, because BigDecimal.ZERO.equals(new
         * BigDecimal("0.00")) is false. Test the sign with signum() instead: below 0 is the refund
         * case and 0 is the confirmation case.
         */
        public BigDecimal getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(BigDecimal payAmount) {
            this.payAmount = payAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getAdvancePayment() {
            return advancePayment;
        }

        public void setAdvancePayment(String advancePayment) {
            this.advancePayment = advancePayment;
        }

        public String getTakeAPercentage() {
            return takeAPercentage;
        }

        public void setTakeAPercentage(String takeAPercentage) {
            this.takeAPercentage = takeAPercentage;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        /**
         * Integer.parseInt on this throws NumberFormatException for null, empty or non-numeric
         * text, e.g. "4" gives 4 but "" throws.
         */
        public String getTotalOrderNumber() {
            return totalOrderNumber;
        }

        public void setTotalOrderNumber(String totalOrderNumber) {
            this.totalOrderNumber = totalOrderNumber;
        }

        /**
         * Boxed, so it can be null, and unboxing a null in long arithmetic throws
         * NullPointerException. Seconds become milliseconds when multiplied by 1000, e.g. 90
         * becomes 90000.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public BossInfoDTO getBossInfo() {
            return bossInfo;
        }

        public void setBossInfo(BossInfoDTO bossInfo) {
            this.bossInfo = bossInfo;
        }

        public DirectlyUnderUserInfoDTO getDirectlyUnderUserInfo() {
            return directlyUnderUserInfo;
        }

        public void setDirectlyUnderUserInfo(DirectlyUnderUserInfoDTO directlyUnderUserInfo) {
            this.directlyUnderUserInfo = directlyUnderUserInfo;
        }

        /**
         * Check for null before reading gameName, playerNickName or digitalId.
         */
        public PersonalGameInfoDTO getPersonalGameInfo() {
            return personalGameInfo;
        }

        public void setPersonalGameInfo(PersonalGameInfoDTO personalGameInfo) {
            this.personalGameInfo = personalGameInfo;
        }

        public List<PlayWithsDTO> getPlayWiths() {
            return playWiths;
        }

        public void setPlayWiths(List<PlayWithsDTO> playWiths) {
            this.playWiths = playWiths;
        }

        /**
         * The boss's display name and avatar, both null until set.
         */
        public static class BossInfoDTO {

            private String nickName;
            private String avatar;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * userId is "0" when there is no directly-under player.
         */
        public static class DirectlyUnderUserInfoDTO {

            /**
             * Testing with "0".equals(userId) handles a null userId without throwing.
             */
            private String userId;
            private String nickName;
            private String avatar;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Game details; digitalId is kept as text, not a number.
         */
        public static class PersonalGameInfoDTO {

            private String gameName;
            private String playerNickName;
            private String digitalId;

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getPlayerNickName() {
                return playerNickName;
            }

            public void setPlayerNickName(String playerNickName) {
                this.playerNickName = playerNickName;
            }

            public String getDigitalId() {
                return digitalId;
            }

            public void setDigitalId(String digitalId) {
                this.digitalId = digitalId;
            }
        }

        /**
         * One play-with entry. orderNumber is the only public field here; all the others are
         * private.
         */
        public static class PlayWithsDTO {

            private String playWithId;
            private String nickName;
            private String avatar;
            /**
             * Price per unit. A line total is unitPrice.multiply(BigDecimal.valueOf(n)), e.g. 15.5
             * times 3 is 46.5.
             */
            private BigDecimal unitPrice;
            /**
             * This entry's own state, kept apart from the order-level orderState.
             */
            private String orderState;
            /**
             * PlaytimeAdapter reads it directly and parses it as an int.
             */
            public String orderNumber;
            /**
             * Extra units picked in the app. PlaytimeAdapter passes the setter's
             * result on, so the setter returns the value it stores.
             */
            private String newordernum;

            public String getPlayWithId() {
                return playWithId;
            }

            public void setPlayWithId(String playWithId) {
                this.playWithId = playWithId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public BigDecimal getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(BigDecimal unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getOrderState() {
                return orderState;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            /**
             * Reads the same public field, so the getter and direct access always agree.
             */
            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getNewordernum() {
                return newordernum;
            }

            /**
             * Unlike the other setters, this returns its argument after storing it: "2" is stored
             * and "2" is returned, and null is stored and returned as null.
             */
            public String setNewordernum(String newordernum) {
                this.newordernum = newordernum;
                return newordernum;
            }
        }
    }
}
