/*
 * Callback interface delivering a clicked item and its adapter position.
 */
package com.tencent.qcloud.tuikit.tuichat.widget;

public interface OnItemClickListener<T> {
    void onItemClick(T data, int position);
}
