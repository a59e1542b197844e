/*
 * Parses a club application custom message that, beyond the applicant, also names a boos user.
 * onProcessMessage decodes the custom element bytes, has Gson fill a scratch instance of this
 * class, and copies its title and content here. The title doubles as messageInfo, which
 * onGetDisplayString returns and setExtra receives. A JSON syntax error is swallowed, leaving
 * title, content and messageInfo as they were before the call.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomClubBoosApplyforMessageBean extends TUIMessageBean {

    /**
     * Replaced wholesale by the parsed copy's content on success, so any values set on the initial
     * DTO are lost.
     */
    private ContentDTO content = new ContentDTO();
    private String businessID;
    private String title;
    private String messageInfo;

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Decoded with the platform default charset, UTF-8 on Android.
        String customDatas = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // The scratch instance exists only to hold Gson's field-by-field binding. businessID
            // is bound on it but not copied, so this instance's businessID is set only through
            // setBusinessID.
            CustomClubBoosApplyforMessageBean mlivebean = gson.fromJson(customDatas, CustomClubBoosApplyforMessageBean.class);
            // Skips the copy when the payload is the JSON literal null.
            if (mlivebean != null) {
                title = mlivebean.getTitle();
                messageInfo = title;
                content = mlivebean.getContent();
            }

        } catch (JsonSyntaxException e) {

        }
        // Called outside the try, so a failed parse still passes the previous messageInfo (null on
        // a first call) to setExtra.
        setExtra(messageInfo);
    }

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
     * Mirrors the payload's content object. Next to the applicant's id and nickname it carries
     * boosNickname and boosUserId. agree is kept as a string exactly as sent, with no conversion
     * to boolean.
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
