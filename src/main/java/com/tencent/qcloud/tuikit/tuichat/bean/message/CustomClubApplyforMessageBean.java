/*
 * Turns a chat custom message's JSON payload into a club application record for display. The
 * framework calls onProcessMessage with the received message. That method decodes the custom
 * element's bytes, lets Gson build a scratch copy of this class, and copies title and content from
 * it into this instance. onGetDisplayString then returns that title, which is also handed to
 * setExtra. Getters return their initial values until onProcessMessage has run on a payload
 * carrying those keys.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomClubApplyforMessageBean extends TUIMessageBean {

    /**
     * Starts as an empty DTO, but a successful parse replaces it with whatever the scratch copy
     * holds.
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

        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String customDatas = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Gson fills a second instance by matching field names to JSON keys. Only title and
            // content are copied back, so businessID here changes only through its setter.
            CustomClubApplyforMessageBean mlivebean = gson.fromJson(customDatas, CustomClubApplyforMessageBean.class);
            // Covers a payload that Gson maps to null, such as the JSON literal null.
            if (mlivebean != null) {
                title = mlivebean.getTitle();
                messageInfo = title;
                content = mlivebean.getContent();
            }

        } catch (JsonSyntaxException e) {

        }
        // Runs after the try, so on a JSON syntax error messageInfo keeps its earlier value (null
        // on a first call), and that value is what setExtra receives.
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

    public static class ContentDTO {

        private String memberUserId;
        private String clubId;
        private String agree;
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
    }
}
