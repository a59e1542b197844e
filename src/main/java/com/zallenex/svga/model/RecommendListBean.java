/*
 * Holds one reply of the club recommendation-slot request as a plain envelope: a string status
 * code, a message and a list of slot entries, each nesting the recommended member's profile.
 * Callers read the envelope through getters, then read each entry's public fields.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

/**
 * 俱乐部推荐位列表 (club/v1/club-member/recommend/{clubId})
 */
public class RecommendListBean {

    private String code;
    private String msg;
    /**
     * Stays null unless it is set, so check it before iterating.
     */
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Fields are public: RecommendedAdapter reads them directly through RecommendBean.data.
     */
    public static class DataBean {

        public String clubId;
        public String memberUserId;
        public MemberUserBean memberUser;
        /**
         * The day counts and the order count are kept as strings, so parse them before any
         * arithmetic or comparison.
         */
        public String recommendDays;
        public String remainingDays;
        public String orderCount;

        public static class MemberUserBean {

            public String name;
            public String avatar;
            public String avatarFrame;
            public String gender;
            public String userCharm;
            public String userVipLevel;
        }
    }
}
