/*
 * Holds the list of frozen club members. Each DataDTO pairs a UserDTO, saying who is frozen, with
 * a FreezeDTO, saying when the freeze starts and ends. The two halves are separate objects, so
 * either may be null on its own, and a row is usable only when the half being read is present.
 * Every value is kept as a string.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Frozen club members (ClubMemberFreezeList). data is the whole list, not a page.
 */
public class MemberFreezeListBean {

    private String code;
    private String msg;
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private UserDTO user;
        /**
         * The user and the freeze may each be absent independently, so read each through its
         * getter with its own null check.
         */
        private FreezeDTO freeze;

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public FreezeDTO getFreeze() {
            return freeze;
        }

        public void setFreeze(FreezeDTO freeze) {
            this.freeze = freeze;
        }

        public static class UserDTO {

            /**
             * The id is text, so match it to other user ids with equals.
             */
            private String userId;
            private String name;
            private String avatar;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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
        }

        public static class FreezeDTO {

            /**
             * Both times are raw strings with no format fixed here. Comparing them with each other
             * or with the clock needs parsing first.
             */
            private String freezeTime;
            private String unfreezeTime;

            public String getFreezeTime() {
                return freezeTime;
            }

            public void setFreezeTime(String freezeTime) {
                this.freezeTime = freezeTime;
            }

            public String getUnfreezeTime() {
                return unfreezeTime;
            }

            public void setUnfreezeTime(String unfreezeTime) {
                this.unfreezeTime = unfreezeTime;
            }
        }
    }
}
