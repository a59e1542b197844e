package com.zallenex.svga.model;

import java.util.List;

/**
 * Clubs the user has joined (joined-club, joined-club-top). The items also make up the home tabs
 * (Constants.Hometab).
 */
public class HomeJoinedClubBean {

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
     * Adapters and views read these fields directly.
     */
    public static class DataBean {

        public String clubId;
        public String clubName;
        public String clubCode;
        public String clubLogo;
        /**
         * 常用俱乐部 (pinned to the home tabs); toggled on the edit screen.
         */
        public boolean top;
        /**
         * Local selection state of the club picker, not sent by the server.
         */
        public boolean isSelect;
    }
}
