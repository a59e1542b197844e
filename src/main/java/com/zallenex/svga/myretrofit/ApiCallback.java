/*
 * Callback for async results: success delivers data, failure delivers a code and message.
 */
package com.zallenex.svga.myretrofit;

public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
