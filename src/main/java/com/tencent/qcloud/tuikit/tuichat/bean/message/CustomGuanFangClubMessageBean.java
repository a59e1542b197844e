/*
 * Reads a club notice from a custom IM message and uses its title as the display text. For two
 * content codes it also announces the change over EventBus. onProcessMessage parses the JSON into
 * a temporary instance of this class and copies title, txtContent and content. It then re-reads
 * content as an org.json object to look at its code field. setExtra and onGetDisplayString both
 * expose the title.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomGuanFangClubMessageBean extends TUIMessageBean {
    private String businessID;
    /**
     * Typed as Object so any JSON shape is accepted. Gson turns a JSON object here into a map and
     * a JSON string into a String, and later code must handle both.
     */
    private Object content;
    private String title;
    private String txtContent;
    private String messageInfo;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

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
        String jsonData = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            CustomGuanFangClubMessageBean giveRedSysBean = gson.fromJson(jsonData, CustomGuanFangClubMessageBean.class);
            title = giveRedSysBean.getTitle();
            // Set before the code lookup, so a failure in the inner block still leaves the title
            // as the display text.
            messageInfo = title;
            txtContent = giveRedSysBean.getTxtContent();
            content = giveRedSysBean.getContent();
            try {
                Object raw = giveRedSysBean.getContent();
                // A String is parsed directly as JSON text, and anything else is first serialized
                // back to JSON by Gson. When content is absent, toJson yields "null", which
                // JSONObject rejects. That lands in the inner catch and posts no event.
                JSONObject content=new JSONObject(raw instanceof String ? (String) raw : gson.toJson(raw));
                if(content.has("code")){
                    if(content.getString("code").equals("CLUB_COMMON_BIND_SUCCESS")){
                        // Posts BOOS_JION_CLUB for CLUB_COMMON_BIND_SUCCESS and BOOS_UNBIND_CLUB for
                        // CLUB_COMMON_UNBIND_SUCCESS, with ThreadMode.MAIN as the payload. Other
                        // codes post nothing. This repeats every time the same message is
                        // processed.
                        EventBus.getDefault().post(new EventMessage<>(EventBusCode.BOOS_JION_CLUB,ThreadMode.MAIN));
                    }else  if(content.getString("code").equals("CLUB_COMMON_UNBIND_SUCCESS")){
                        EventBus.getDefault().post(new EventMessage<>(EventBusCode.BOOS_UNBIND_CLUB,ThreadMode.MAIN));
                    }
                }
            } catch (JSONException e) {

            }

        } catch (JsonSyntaxException ignored) {
        }
        // Also reached after either exception. When only the inner JSON step failed, the title
        // still reaches extra.
        setExtra(messageInfo);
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
}
