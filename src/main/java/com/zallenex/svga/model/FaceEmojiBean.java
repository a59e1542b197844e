package com.zallenex.svga.model;

import java.util.List;

/**
 * 用户添加的表情包列表 (getSelfEmojiSet).
 */
public class FaceEmojiBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The adapter reads these fields directly. isSelect and selectIndex are local state of the
     * manage screen, not part of the server answer.
     */
    public static class DataBean {

        public String id;
        public String url;
        public boolean isSelect;
        /**
         * 1-based order in which the item was selected; 0 when not selected.
         */
        public int selectIndex;
    }
}
