/*
 * Holds a set of temporary upload credentials (an access key id, its secret and a security token)
 * inside the usual code and message envelope. The class stores them as plain strings and has no
 * expiry or refresh of its own. A caller that keeps the DataBean must request a new set once the
 * credentials lapse.
 */
package com.zallenex.svga.model;

/**
 * Temporary OSS upload credentials (stsToken).
 */
public class OSSBean {

    private String code;
    private String msg;
    /**
     * Null until set; check it before reading any credential.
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

        private String accessKeyId;
        private String accessKeySecret;
        /**
         * The token belongs with the key id and secret from the same reply, and the three are not
         * mixed across replies.
         */
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
