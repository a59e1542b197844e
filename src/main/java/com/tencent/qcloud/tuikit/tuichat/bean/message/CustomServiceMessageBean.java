package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Rating message. The JSON keys desc, starCount and ratingState map onto these fields by name.
 */
public class CustomServiceMessageBean extends TUIMessageBean {
    // 消息文本概要
    private String messageInfo;

    // 业务id
    private String businessID;
    // 星级
    private String starCount;
    // 评论
    private String desc;
    //是否评价
    private String ratingState;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRatingState() {
        return ratingState;
    }

    public void setRatingState(String ratingState) {
        this.ratingState = ratingState;
    }

    @Override
    public String onGetDisplayString() {
        return messageInfo;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String json = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // businessID from the JSON is copied too. Empty data makes Gson return null and the
            // next line throw an uncaught NullPointerException.
            CustomServiceMessageBean filedCustomMessageBean = new Gson().fromJson(json, CustomServiceMessageBean.class);
            this.desc = filedCustomMessageBean.getDesc();
            this.starCount=filedCustomMessageBean.getStarCount();
            this.ratingState=filedCustomMessageBean.getRatingState();
            this.businessID = filedCustomMessageBean.getBusinessID();
            // The summary is fixed, and it is set only after all four values are copied.
            this.messageInfo = "[客服评价]";


        } catch (JsonSyntaxException e) {
        }
    }


}
