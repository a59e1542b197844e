/*
 * Describes the user's membership in one club. The DataDTO joins a nested ClubDTO with the
 * member's alias, member number, order count, join time, status and three flags for pending
 * obligations. All values are strings or booleans held as given, with no parsing or checks, so
 * counts and times need converting before use. The three flags read false when never set, the same
 * as an explicit false.
 */
package com.zallenex.svga.model;

/**
 * The club the user belongs to (memberClubPage), with the member's own standing in it.
 */
public class MemberClubPageBean {

    private String code;
    private String msg;
    /**
     * Null until set; check it before reading the membership.
     */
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
         * Null until set, so check getClub() for null before reaching its fields.
         */
        private ClubDTO club;
        private String aliasName;
        private String clubMemberNumber;
        /**
         * The count is text, so parse it before comparing or adding, for example
         * Integer.parseInt("12") gives 12.
         */
        private String orderCount;
        private String joinTime;
        /**
         * Raw text with no fixed set of values defined here, so compare it with the exact strings
         * the caller expects.
         */
        private String status;
        /**
         * Defaults to false. The field keeps its is prefix while the accessors drop it, so the
         * accessor-derived property is unpaidGroupFee. Renaming either side changes which name a
         * mapper matches, and the same holds for the two flags below.
         */
        private boolean isUnpaidGroupFee;
        private boolean isUnpaidFineFee;
        private boolean isUnfinishedTask;

        public ClubDTO getClub() {
            return club;
        }

        public void setClub(ClubDTO club) {
            this.club = club;
        }

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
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

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isUnpaidGroupFee() {
            return isUnpaidGroupFee;
        }

        public void setUnpaidGroupFee(boolean isUnpaidGroupFee) {
            this.isUnpaidGroupFee = isUnpaidGroupFee;
        }

        public boolean isUnpaidFineFee() {
            return isUnpaidFineFee;
        }

        public void setUnpaidFineFee(boolean isUnpaidFineFee) {
            this.isUnpaidFineFee = isUnpaidFineFee;
        }

        public boolean isUnfinishedTask() {
            return isUnfinishedTask;
        }

        public void setUnfinishedTask(boolean isUnfinishedTask) {
            this.isUnfinishedTask = isUnfinishedTask;
        }

        public static class ClubDTO {

            /**
             * clubId and clubCode are separate strings, and nothing here links one to the other,
             * so keep them distinct.
             */
            private String clubId;
            private String clubName;
            private String clubLogo;
            private String clubCode;
            /**
             * Empty or "0" when no dissolution was applied for.
             */
            private String breakUpTime;
            /**
             * Carried beside breakUpTime with no rule in this class tying the two together.
             */
            private String breakUpStartTime;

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

            public String getClubLogo() {
                return clubLogo;
            }

            public void setClubLogo(String clubLogo) {
                this.clubLogo = clubLogo;
            }

            public String getClubCode() {
                return clubCode;
            }

            public void setClubCode(String clubCode) {
                this.clubCode = clubCode;
            }

            public String getBreakUpTime() {
                return breakUpTime;
            }

            public void setBreakUpTime(String breakUpTime) {
                this.breakUpTime = breakUpTime;
            }

            public String getBreakUpStartTime() {
                return breakUpStartTime;
            }

            public void setBreakUpStartTime(String breakUpStartTime) {
                this.breakUpStartTime = breakUpStartTime;
            }
        }
    }
}
