package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Official notice: a title and a text. Gson fills it from the custom element's JSON, so the field
 * names are the JSON keys. The title is the summary.
 */
public class CustomGuanFangMessageBean extends TUIMessageBean {
    private String businessID;
    private String title;
    private String txtContent;
    private String messageInfo;

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            CustomGuanFangMessageBean parsed = new Gson().fromJson(jsonData, CustomGuanFangMessageBean.class);
            // an empty payload gives null and leaves the fields as they were
            if (parsed != null) {
                businessID = parsed.businessID;
                title = parsed.title;
                txtContent = parsed.txtContent;
                messageInfo = title;
            }
        } catch (JsonSyntaxException ignored) {
        }
        setExtra(messageInfo);
    }

    public String getTitle() {
        return title;
    }

    public String getTxtContent() {
        return txtContent;
    }
}
