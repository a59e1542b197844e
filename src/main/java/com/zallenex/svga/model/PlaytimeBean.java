/*
 * Holds one page of club list rows, with counts and amounts beside the rows, and each row pointing
 * to a user and a club. Members, bosses, fines and fee entries all use the same row type, so a
 * field that a given list does not fill stays null, or false for the booleans. Accessors store and
 * return references unchanged, and no value is parsed or checked. The public booleans on each row
 * are state that the screens change in place.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of club members, bosses, fines or group fees (club_member, club_member_boos,
 * club_member_group_log ...). Each list fills only the row fields it needs.
 */
public class PlaytimeBean {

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total, toBeAmount and toBePadAmount are strings, so summing or comparing them needs
         * parsing, and any of them stays null when it is not set.
         */
        private String total;
        private String toBeAmount;
        private String toBePadAmount;
        /**
         * Returned by reference, so the list and its rows are shared with whoever holds this page.
         * It can be null rather than empty.
         */
        private List<RowsBean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getToBeAmount() {
            return toBeAmount;
        }

        public void setToBeAmount(String toBeAmount) {
            this.toBeAmount = toBeAmount;
        }

        public String getToBePadAmount() {
            return toBePadAmount;
        }

        public void setToBePadAmount(String toBePadAmount) {
            this.toBePadAmount = toBePadAmount;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested, so new PlaytimeBean.DataBean.RowsBean() needs no outer instance, unlike
         * the inner DataBean in PlaytimeInfoBean.
         */
        public static class RowsBean {

            /**
             * id and logId are kept apart and neither is derived from the other, so code that
             * needs a key reads whichever one its list fills.
             */
            private String id;
            private String logId;
            private UserBean user;
            private ClubBean club;
            /**
             * status, paymentStatus and the time fields are plain strings. Nothing here maps them
             * to enums or dates, so readers compare the text and parse the times themselves.
             */
            private String status;
            private String joinTime;
            private String outTime;
            private String createTime;
            /**
             * Text, so turn it into a number or BigDecimal before adding amounts; with strings,
             * "5" + "3" gives "53".
             */
            private String amount;
            private String fineReason;
            private String paymentStatus;
            private String paymentStatusRemark;
            private String paymentTime;
            /**
             * admin, resourceMember and isSelect are read and written directly by the adapters and
             * screens, so they are public. isSelect is kept by the app.
             */
            public boolean admin;
            /**
             * Like admin, it defaults to false, so a row where it is never set counts as not a
             * resource member.
             */
            public boolean resourceMember;
            public boolean isSelect;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogId() {
                return logId;
            }

            public void setLogId(String logId) {
                this.logId = logId;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public ClubBean getClub() {
                return club;
            }

            public void setClub(ClubBean club) {
                this.club = club;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }

            public String getOutTime() {
                return outTime;
            }

            public void setOutTime(String outTime) {
                this.outTime = outTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getFineReason() {
                return fineReason;
            }

            public void setFineReason(String fineReason) {
                this.fineReason = fineReason;
            }

            public String getPaymentStatus() {
                return paymentStatus;
            }

            public void setPaymentStatus(String paymentStatus) {
                this.paymentStatus = paymentStatus;
            }

            public String getPaymentStatusRemark() {
                return paymentStatusRemark;
            }

            public void setPaymentStatusRemark(String paymentStatusRemark) {
                this.paymentStatusRemark = paymentStatusRemark;
            }

            public String getPaymentTime() {
                return paymentTime;
            }

            public void setPaymentTime(String paymentTime) {
                this.paymentTime = paymentTime;
            }

            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            public boolean isResourceMember() {
                return resourceMember;
            }

            public void setResourceMember(boolean resourceMember) {
                this.resourceMember = resourceMember;
            }

            /**
             * Reads the public isSelect field, so a write through the field and a call to
             * setSelect change one and the same value.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }

        /**
         * Read through public fields, item.getUser().name and the like.
         */
        public static class UserBean {

            /**
             * Public fields sit beside getters and setters, and a write through either path
             * changes the same value.
             */
            public String id;
            public String code;
            public String name;
            public String avatar;
            public String avatarFrame;
            /**
             * gender and userVipLevel are strings here, while PageHomePageInfoBean stores both as
             * int. Copying between the two needs parsing, and an absent value is null, not 0.
             */
            public String gender;
            public String userNobilityLevel;
            public String userVipLevel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public String getAvatarFrame() {
                return avatarFrame;
            }

            public void setAvatarFrame(String avatarFrame) {
                this.avatarFrame = avatarFrame;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getUserNobilityLevel() {
                return userNobilityLevel;
            }

            public void setUserNobilityLevel(String userNobilityLevel) {
                this.userNobilityLevel = userNobilityLevel;
            }

            public String getUserVipLevel() {
                return userVipLevel;
            }

            public void setUserVipLevel(String userVipLevel) {
                this.userVipLevel = userVipLevel;
            }
        }

        /**
         * A separate type from PlaytimeInfoBean.ClubBean, even though the fields match. Neither
         * can be assigned to the other, so moving a club between the beans means copying clubId
         * and clubName.
         */
        public static class ClubBean {

            public String clubId;
            public String clubName;

            public String getClubId() {
                return clubId;
            }

            public void setClubId(String clubId) {
                this.clubId = clubId;
            }

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }
        }
    }
}
