/*
 * Carries a user-relation and ordering answer in the code, message and data envelope. DataBean
 * mixes two String flags with one primitive boolean, and its accessors store and return values
 * untouched.
 */
package com.zallenex.svga.model;

/**
 * Returned by getUserBlockedStatus and order_config_setup. It is no
 * BaseBean: callers test is BaseBean first.
 */
public class BaseInfoBean {

    private String code;
    private String msg;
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

    public static class DataBean {

        /**
         * "1" when the restriction is on.
         */
        private String doNotLetHimSee;
        /**
         * A String like doNotLetHimSee, so a test against "1" must use equals; an unset value is
         * null, not "0".
         */
        private String doNotSeeHim;
        /**
         * A primitive, so an unset value reads false and ordering for oneself then counts as not
         * allowed.
         */
        private boolean canSelfOrder;

        public String getDoNotLetHimSee() {
            return doNotLetHimSee;
        }

        public void setDoNotLetHimSee(String doNotLetHimSee) {
            this.doNotLetHimSee = doNotLetHimSee;
        }

        public String getDoNotSeeHim() {
            return doNotSeeHim;
        }

        public void setDoNotSeeHim(String doNotSeeHim) {
            this.doNotSeeHim = doNotSeeHim;
        }

        public boolean getCanSelfOrder() {
            return canSelfOrder;
        }

        public void setCanSelfOrder(boolean canSelfOrder) {
            this.canSelfOrder = canSelfOrder;
        }
    }
}
