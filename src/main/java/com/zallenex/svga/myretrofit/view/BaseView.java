/*
 * View callback for presenters: a typed result on success, an error string on failure.
 */
package com.zallenex.svga.myretrofit.view;

public interface BaseView<T> {

    void onSuccess(T result);

    void onFailed(String e);

}
