/*
 * Wraps the audit-switch reply in the same code, message and data envelope as the other answer
 * types. The three switches are primitive booleans in the nested DataBean, each with its own
 * getter and setter. None of the accessors touches another field, so setting one switch leaves the
 * others as they were.
 */
package com.zallenex.svga.data;

/**
 * The three audit switches, returned by getGroupinvite and examine_setup. Kotlin reads them as
 * data.auditOn, data.adminAuditOn and data.directlyAuditOn, hence the get- accessors.
 */
public class GroupinviteBean {

    private String code;
    private String msg;
    /**
     * Null until set, so reading a switch through getData() when it is null throws
     * NullPointerException.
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

    public static class DataBean {

        /**
         * A primitive, so a switch missing from the reply reads as off, the same as one the server
         * turned off.
         */
        private boolean auditOn;
        private boolean adminAuditOn;
        private boolean directlyAuditOn;

        public boolean getAuditOn() {
            return auditOn;
        }

        public void setAuditOn(boolean auditOn) {
            this.auditOn = auditOn;
        }

        public boolean getAdminAuditOn() {
            return adminAuditOn;
        }

        public void setAdminAuditOn(boolean adminAuditOn) {
            this.adminAuditOn = adminAuditOn;
        }

        public boolean getDirectlyAuditOn() {
            return directlyAuditOn;
        }

        public void setDirectlyAuditOn(boolean directlyAuditOn) {
            this.directlyAuditOn = directlyAuditOn;
        }
    }
}
