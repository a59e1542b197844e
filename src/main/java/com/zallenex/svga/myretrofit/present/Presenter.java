/*
 * Presenter contract: bind a view of type V, then release it.
 */
package com.zallenex.svga.myretrofit.present;

public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
