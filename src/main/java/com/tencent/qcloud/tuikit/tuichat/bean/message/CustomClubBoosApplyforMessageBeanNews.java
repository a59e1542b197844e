/*
 * Holds the same title, businessID and content shape as CustomClubBoosApplyforMessageBean, but as
 * a plain bean with no message base class, no display string and no parsing of its own. It can be
 * filled by Gson reflection or by its setters and read back unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class CustomClubBoosApplyforMessageBeanNews {

    /**
     * No initializer, so content stays null until a setter or Gson assigns it; readers must
     * null-check before going into the DTO.
     */
    private ContentDTO content;
    private String businessID;
    private String title;

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Field names match the JSON keys Gson binds by reflection. All six are strings, including
     * agree, and each stays null when its key is absent.
     */
    public static class ContentDTO {

        private String memberUserId;
        private String clubId;
        private String agree;
        private String boosNickname;
        private String boosUserId;
        private String memberNickname;

        public String getMemberUserId() {
            return memberUserId;
        }

        public void setMemberUserId(String memberUserId) {
            this.memberUserId = memberUserId;
        }

        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public String getAgree() {
            return agree;
        }

        public void setAgree(String agree) {
            this.agree = agree;
        }

        public String getMemberNickname() {
            return memberNickname;
        }

        public void setMemberNickname(String memberNickname) {
            this.memberNickname = memberNickname;
        }

        public String getBoosNickname() {
            return boosNickname;
        }

        public void setBoosNickname(String boosNickname) {
            this.boosNickname = boosNickname;
        }

        public String getBoosUserId() {
            return boosUserId;
        }

        public void setBoosUserId(String boosUserId) {
            this.boosUserId = boosUserId;
        }
    }
}
