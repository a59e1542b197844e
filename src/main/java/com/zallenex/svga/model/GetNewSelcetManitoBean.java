/*
 * Wraps the follow-member-direct-list answer: one DataBean with the target club and a list of
 * direct members. Each list entry wraps a UserBean with id, name, avatar and code, so a member is
 * reached as item.getUser(). The target club carries only its name.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Direct members a boss can follow to the target club (follow-member-direct-list).
 */
public class GetNewSelcetManitoBean {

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
         * Holds only the name; no id of the target club comes back in this answer.
         */
        private TargetClubBean targetClub;
        /**
         * One entry per member that can be followed; null when the answer lacks the key.
         */
        private List<DirectMemberListBean> directMemberList;

        public TargetClubBean getTargetClub() {
            return targetClub;
        }

        public void setTargetClub(TargetClubBean targetClub) {
            this.targetClub = targetClub;
        }

        public List<DirectMemberListBean> getDirectMemberList() {
            return directMemberList;
        }

        public void setDirectMemberList(List<DirectMemberListBean> directMemberList) {
            this.directMemberList = directMemberList;
        }

        public static class TargetClubBean {

            private String clubName;

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }
        }

        public static class DirectMemberListBean {

            /**
             * Extra wrapper level: reach the fields through getUser(), which is null for an entry
             * without a user object.
             */
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {

                private String id;
                private String name;
                private String avatar;
                /**
                 * This code belongs to the user and is separate from the status code of the outer
                 * answer.
                 */
                private String code;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                /**
                 * Same getter name as the outer getCode, but it returns the user's code, not the
                 * request status.
                 */
                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
