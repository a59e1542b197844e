/*
 * Holds the answer of the switch-state request: a code and message envelope around one data object
 * that carries a single boolean switch.
 */
package com.zallenex.svga.model;

/**
 * 开关状态 (user/appUser/getSwitchState)
 */
public class SwitchStateBean {

    private String code;
    private String msg;
    /**
     * Null when the answer has no data object, so check it before reading the switch.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The getter keeps the get prefix so Kotlin reads it as app_switch_config.
     */
    public static class DataBean {

        /**
         * Primitive boolean: a missing key leaves it false, so an absent switch and an off switch
         * read the same.
         */
        private boolean app_switch_config;

        public boolean getApp_switch_config() {
            return app_switch_config;
        }

        public void setApp_switch_config(boolean app_switch_config) {
            this.app_switch_config = app_switch_config;
        }
    }
}
