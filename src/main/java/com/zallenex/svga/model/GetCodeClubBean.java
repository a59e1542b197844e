/*
 * Holds the answer of the club-by-code lookup, with an int status, a message and one DataBean of
 * club details plus the user's membership state. joinTime and memberStatus together tell whether
 * the user has joined, while the counts stay as text.
 */
package com.zallenex.svga.model;

/**
 * Club looked up by its code. Unlike most answers, code is numeric here (0 is success).
 */
public class GetCodeClubBean {

    /**
     * Primitive int, so a missing code also reads as 0, the success value; check that data is
     * present as well.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String clubId;
        private String clubCode;
        private String clubName;
        private String clubLogo;
        /**
         * Member and order counts are strings, shown as text rather than computed with.
         */
        private String clubMemberNumber;
        private String orderCount;
        /**
         * Timestamp text; "0" means not joined.
         */
        private String joinTime;
        /**
         * e.g. TO_BE_JOINED, NORMAL.
         */
        private String memberStatus;

        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public String getClubCode() {
            return clubCode;
        }

        public void setClubCode(String clubCode) {
            this.clubCode = clubCode;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public String getClubLogo() {
            return clubLogo;
        }

        public void setClubLogo(String clubLogo) {
            this.clubLogo = clubLogo;
        }

        public String getClubMemberNumber() {
            return clubMemberNumber;
        }

        public void setClubMemberNumber(String clubMemberNumber) {
            this.clubMemberNumber = clubMemberNumber;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        /**
         * Returns the raw text; compare it with "0" as a string, not as a number, to test for not
         * joined.
         */
        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        /**
         * Compare against the status names with equals; a null means the key was absent.
         */
        public String getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }
    }
}
