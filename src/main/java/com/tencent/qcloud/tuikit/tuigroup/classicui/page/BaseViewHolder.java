package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The group pages' row holder: the chat pages' holder (views by id, their text and clicks) under
 * the group module's name.
 */
public class BaseViewHolder extends com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
