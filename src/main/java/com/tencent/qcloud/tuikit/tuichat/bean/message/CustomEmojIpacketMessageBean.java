/*
 * Handles a sticker-style custom message whose display string is a fixed placeholder, whatever the
 * payload says. onProcessMessage decodes the custom element bytes, has Gson parse them into a
 * scratch instance of this class, and keeps only txtContent. Image width and height and the two
 * audit fields change only through their setters. Unlike the sibling beans, this one does not call
 * setExtra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class CustomEmojIpacketMessageBean extends TUIMessageBean {

    private String businessID;
    private String txtContent;
    private String IMAuditContent;
    private String IMAuditContentType;
    private String messageInfo;
    /**
     * A primitive int, so it reads 0 until setImageWidth runs; the same holds for imageHeight.
     */
    private int imageWidth;
    private int imageHeight;

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public String getIMAuditContentType() {
        return IMAuditContentType;
    }

    public void setIMAuditContentType(String IMAuditContentType) {
        this.IMAuditContentType = IMAuditContentType;
    }

    public String getIMAuditContent() {
        return IMAuditContent;
    }

    public void setIMAuditContent(String IMAuditContent) {
        this.IMAuditContent = IMAuditContent;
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

        // Decoded with the platform default charset, UTF-8 on Android.
        String customDatas = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Gson binds every matching key on the scratch instance, but only txtContent is copied
            // over. Dimensions and audit values in the payload therefore do not reach this
            // instance.
            CustomEmojIpacketMessageBean mlivebean = gson.fromJson(customDatas, CustomEmojIpacketMessageBean.class);
            if (mlivebean != null) {
                txtContent = mlivebean.getTxtContent();
            }
            // A fixed placeholder rather than payload text. It is set even when Gson returns null,
            // and also when parsing throws, so a malformed payload still gets a display string.
            messageInfo = "[表情]";
        } catch (JsonSyntaxException e) {
            messageInfo = "[表情]";
        }


    }

}
