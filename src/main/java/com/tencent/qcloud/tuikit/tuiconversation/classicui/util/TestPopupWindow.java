package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dordanix.R;

/**
 * The "+" menu of the community tab, dropped down under its button: the rows of the menu layout
 * whose ids the owner names are its items. A tap on an item closes the menu and hands the item's
 * view to the listener (the owner tells the items apart by id).
 */
public class TestPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private OnItemClickListener onItemClickListener;

    public TestPopupWindow(Context context, int[] itemIds) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_right_tab_add, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View content = getContentView();
        for (int id : itemIds) {
            View item = content.findViewById(id);
            if (item == null) {
                continue;
            }
            item.setOnClickListener(v -> {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
