/*
 * Lets a list be bound with a lambda instead of a subclass. convert passes each holder, item and
 * position to the binder given at construction.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Context;

import java.util.List;

public class GenericAdapter<T> extends BaseRecyclerAdapter<T> {
    private final TriConsumer<BaseViewHolder, T, Integer> binder;

    public GenericAdapter(Context context, int layoutId, List<T> data, TriConsumer<BaseViewHolder, T, Integer> binder) {
        super(context, layoutId, data);
        this.binder = binder;
    }

    @Override
    public void convert(BaseViewHolder holder, T item, int position) {
        binder.accept(holder, item, position);
    }
}
