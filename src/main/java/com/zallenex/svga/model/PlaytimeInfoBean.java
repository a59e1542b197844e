/*
 * Holds the detail of one club member or boss as a code, a message and a data part. The data part
 * links a user and a club with membership, binding and order figures. The data part is an inner
 * class and so belongs to an outer bean, while the user and club parts are static and stand alone.
 * Accessors store and return references with no checks, and every figure, time and status is text
 * for the caller to parse.
 */
package com.zallenex.svga.model;

/**
 * One club member or boss (boos_info, club_member_code). DataBean is an inner class:
 * PlaytimeInfoActivity creates its default as PlaytimeInfoBean().DataBean().
 */
public class PlaytimeInfoBean {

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

    /**
     * Being non-static, each DataBean keeps a hidden reference to the PlaytimeInfoBean that
     * created it. In Java it is built as outerBean.new DataBean() and cannot exist without an
     * outer instance.
     */
    public class DataBean {

        private UserBean user;
        private ClubBean club;
        /**
         * status and bindStatus are separate string flags, and nothing here ties one to the other.
         */
        private String status;
        private String joinTime;
        private String outTime;
        private String bindStatus;
        /**
         * bindTime and unBindTime are raw strings. Either may be null, and nothing checks that one
         * comes before the other.
         */
        private String bindTime;
        private String unBindTime;
        /**
         * orderCount and prepaidAmount are text, so arithmetic or sorting needs parsing first; as
         * strings, "10" sorts before "9".
         */
        private String orderCount;
        private String prepaidAmount;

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

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getUnBindTime() {
            return unBindTime;
        }

        public void setUnBindTime(String unBindTime) {
            this.unBindTime = unBindTime;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getPrepaidAmount() {
            return prepaidAmount;
        }

        public void setPrepaidAmount(String prepaidAmount) {
            this.prepaidAmount = prepaidAmount;
        }
    }

    /**
     * Kotlin reads user.specialCode, so its getter is getSpecialCode().
     */
    public static class UserBean {

        private String id;
        private String code;
        /**
         * A boolean here, while PageHomePageInfoBean keeps userSpecialCode as a String, so values
         * cannot be copied across directly. When unset it reads as false.
         */
        private boolean specialCode;
        private String name;
        private String avatar;
        private String avatarFrame;
        private String background;
        private String signature;
        /**
         * userCharm, userNobilityLevel and userVipLevel are strings, so an absent level is null
         * rather than 0.
         */
        private String userCharm;
        private String userNobilityLevel;
        private String userVipLevel;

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

        public boolean getSpecialCode() {
            return specialCode;
        }

        public void setSpecialCode(boolean specialCode) {
            this.specialCode = specialCode;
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

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getUserCharm() {
            return userCharm;
        }

        public void setUserCharm(String userCharm) {
            this.userCharm = userCharm;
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
     * Static and separate from PlaytimeBean.DataBean.ClubBean. Its fields are private, so unlike
     * that class it is read only through its getters.
     */
    public static class ClubBean {

        private String clubId;
        private String clubName;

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
