/*
 * Holds one data shape that three different answers reuse: a URL, an avatar, an unread count and a
 * list of message settings. Each answer fills only the fields it sends, and the others stay at
 * their defaults.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Shared by getSelfConfig (消息设置), login_background (登录背景) and getUnreadLayer (未读互动);
 * each endpoint fills its own part of data.
 */
public class UrlBean {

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
         * Null in any answer that does not send it.
         */
        private String url;
        private String avatar;
        /**
         * Primitive int: an answer that does not carry it leaves 0, so no unread items and a
         * missing count look the same.
         */
        private int unreadCount;
        /**
         * Null unless the answer carries the settings list; each element holds one setting's id,
         * name and value.
         */
        private List<UserConfigRelationBean> userConfigRelationList;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        public List<UserConfigRelationBean> getUserConfigRelationList() {
            return userConfigRelationList;
        }

        public void setUserConfigRelationList(List<UserConfigRelationBean> userConfigRelationList) {
            this.userConfigRelationList = userConfigRelationList;
        }

        /**
         * SetMessageAdapter reads the fields directly. configValue is "ON" or "OFF".
         */
        public static class UserConfigRelationBean {

            public String configId;
            public String configName;
            public String configValue;
        }
    }
}
