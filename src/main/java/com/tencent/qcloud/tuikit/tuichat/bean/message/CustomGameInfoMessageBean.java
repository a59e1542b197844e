/*
 * Parses a custom message carrying a player's game account details into title and a content record
 * with account, nickname, game name and an info id. onProcessMessage sets a fixed display text
 * first, then has Gson fill a scratch instance of this class and copies its title and content
 * here. onGetDisplayString and setExtra both use that fixed text, so the payload never changes
 * what is displayed.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomGameInfoMessageBean extends TUIMessageBean {

    /**
     * No initializer, so content is null until a payload with a content object is processed or
     * setContent is called.
     */
    private ContentDTO content;
    private String businessID;
    private String title;
    private String messageInfo;
    private String bizId;

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Decoded with the platform default charset, UTF-8 on Android.
        String customDatas = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Assigned before parsing, so the display text is fixed and survives a syntax error;
            // the payload's title never reaches messageInfo.
            messageInfo = "收到下单信息";
            Gson gson = new Gson();
            CustomGameInfoMessageBean mlivebean = gson.fromJson(customDatas, CustomGameInfoMessageBean.class);
            if (mlivebean != null) {
                title = mlivebean.getTitle();
                // bizId and businessID are not taken from the scratch copy; they change only
                // through their setters.
                content = mlivebean.getContent();
            }

        } catch (JsonSyntaxException e) {

        }
        // Hands the fixed text to setExtra whether or not parsing succeeded.
        setExtra(messageInfo);
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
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

    public static class ContentDTO {

        private String gameAccount;
        private String gameNickName;
        private String personalGameInfoId;
        private String gameName;

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameAccount() {
            return gameAccount;
        }

        public void setGameAccount(String gameAccount) {
            this.gameAccount = gameAccount;
        }

        public String getGameNickName() {
            return gameNickName;
        }

        public void setGameNickName(String gameNickName) {
            this.gameNickName = gameNickName;
        }

        public String getPersonalGameInfoId() {
            return personalGameInfoId;
        }

        public void setPersonalGameInfoId(String personalGameInfoId) {
            this.personalGameInfoId = personalGameInfoId;
        }
    }
}
