/*
 * Holds the reply to a check made before binding a club: a code, a message and a data part. The
 * data part says whether an applied club is already joined, and under which identity.
 */
package com.zallenex.svga.model;

/**
 * Checks before binding a club (pre_check). Kotlin reads data.joinedApplyClub, so its getter is
 * getJoinedApplyClub().
 */
public class PreCheckBean {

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
         * Defaults to false, so an unset flag reads as not joined. The identity beside it is set
         * on its own and may be null.
         */
        private boolean joinedApplyClub;
        private String joinedApplyClubIdentity;

        public boolean getJoinedApplyClub() {
            return joinedApplyClub;
        }

        public void setJoinedApplyClub(boolean joinedApplyClub) {
            this.joinedApplyClub = joinedApplyClub;
        }

        public String getJoinedApplyClubIdentity() {
            return joinedApplyClubIdentity;
        }

        public void setJoinedApplyClubIdentity(String joinedApplyClubIdentity) {
            this.joinedApplyClubIdentity = joinedApplyClubIdentity;
        }
    }
}
