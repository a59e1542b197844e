/*
 * Carries a club-naming notice. onProcessMessage parses the custom element's JSON into a temporary
 * instance of this class, copies title, txtContent and content, and uses the title as messageInfo,
 * which onGetDisplayString returns. ContentDTO holds clubId, logId and an operate flag from the
 * payload's content object.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomNamingMessageBean extends TUIMessageBean {

    /**
     * content : {"clubId":"string","logId":"string"}
     * title : string
     * txtContent : string
     */

    private ContentDTO content= new ContentDTO();
    private String title;
    private String txtContent;
    private String businessID;
    private String messageInfo;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    @Override
    public String onGetDisplayString() {

        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // businessID is not copied from this parsed instance, so it keeps its value on this
            // object.
            CustomNamingMessageBean namingMessageBean = gson.fromJson(jsonData, CustomNamingMessageBean.class);
            title = namingMessageBean.getTitle();
            txtContent=namingMessageBean.getTxtContent();
            content=namingMessageBean.getContent();
            // Gson throws before any of these assignments, so a malformed payload leaves every
            // field, messageInfo included, unchanged.
            messageInfo=title;
        }catch (JsonSyntaxException ignored){

        }
    }

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public static class ContentDTO {
        /**
         * clubId : string
         * logId : string
         */

        private String clubId;
        private String logId;
        /**
         * Not listed in the sample above. Gson sets it from an operate key and leaves it false
         * when that key is absent.
         */
        private boolean operate;

        public boolean isOperate() {
            return operate;
        }

        public void setOperate(boolean operate) {
            this.operate = operate;
        }

        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }
    }
}
