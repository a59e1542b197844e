package com.zallenex.svga.model;

/**
 * 按编号查询用户 (user/appUser/getUserInfoListByUserCode)
 */
public class SearchInfoBean {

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
     * ShareNotFriendAdapter reads the fields directly.
     */
    public static class DataBean {

        public String userId;
        public String userNickName;
        public String userAvatar;
        public String clubName;
        /**
         * Set by the app only: how many cards go to this user.
         */
        public int shareNumber;
    }
}
