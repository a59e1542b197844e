/*
 * Holds the user's moment notifications as a flat list. Each DataBean names the moment (id and
 * image), the acting user (avatar and nickname), the kind of action, its text and when it
 * happened. Fields are public and also have accessors, and both reach the same storage. No field
 * is checked or converted, so behaviorType is plain text that must match in case and spelling.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Notifications about the user's own moments (getSelfMomentNotifyList).
 */
public class MessageBean {

    private String code;
    private String msg;
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * MessageListAdapter reads these fields directly, so they are public. behaviorType is LIKE,
     * COMMENT, RECOVER or SEND_FLOWER.
     */
    public static class DataBean {

        /**
         * The moment id is a string. Compare it with equals, not ==, when looking a moment up.
         */
        public String momentId;
        public String momentImg;
        public String userAvatar;
        public String userNickName;
        /**
         * Checks against the four listed values are case-sensitive string matches. A value outside
         * them matches none, so a reader needs a default branch.
         */
        public String behaviorType;
        /**
         * Stored as given and may be null, so display code must allow for that.
         */
        public String context;
        /**
         * A raw timestamp string. Ordering or formatting by time is left to the caller.
         */
        public String createTime;

        public String getMomentId() {
            return momentId;
        }

        public void setMomentId(String momentId) {
            this.momentId = momentId;
        }

        public String getMomentImg() {
            return momentImg;
        }

        public void setMomentImg(String momentImg) {
            this.momentImg = momentImg;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getBehaviorType() {
            return behaviorType;
        }

        public void setBehaviorType(String behaviorType) {
            this.behaviorType = behaviorType;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
