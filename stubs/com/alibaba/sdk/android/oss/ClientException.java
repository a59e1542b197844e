// Stand-in for the Aliyun OSS Android SDK (not served by any registry here): a failure on this side,
// e.g. the local file to upload can't be read or stored.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
