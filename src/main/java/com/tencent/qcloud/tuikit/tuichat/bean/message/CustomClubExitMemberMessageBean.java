/*
 * Parses a club exit custom message into title, an optional text body and a small content record
 * naming the member, the club and an operate flag. onProcessMessage decodes the custom element,
 * has Gson fill a scratch instance of this class, and copies title, txtContent and content into
 * this one. messageInfo mirrors the title; onGetDisplayString returns it and setExtra receives it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomClubExitMemberMessageBean extends TUIMessageBean {

    /**
     * No initial DTO here, so getContent returns null until a processed payload supplies a content
     * object.
     */
    private ContentDTO content;
    private String businessID;
    private String title;
    private String messageInfo;
    private String txtContent;

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Uses the platform default charset, UTF-8 on Android.
        String customDatas = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            CustomClubExitMemberMessageBean mlivebean = gson.fromJson(customDatas, CustomClubExitMemberMessageBean.class);
            if (mlivebean != null) {
                title = mlivebean.getTitle();
                // txtContent is kept for callers but plays no part in the display string, which
                // still comes from title alone.
                txtContent = mlivebean.getTxtContent();
                messageInfo = title;
                content = mlivebean.getContent();
            }

        } catch (JsonSyntaxException e) {

        }
        // Outside the try, so after a JSON syntax error the earlier messageInfo, possibly null, is
        // what setExtra gets.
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
        /**
         * A primitive, so a payload without operate reads as false rather than null.
         */
        private boolean operate;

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

        public boolean isOperate() {
            return operate;
        }

        public void setOperate(boolean operate) {
            this.operate = operate;
        }
    }
}
