/*
 * A grid of text chips built from ClassifyBean.DateBean items, each sized to a third of the usable
 * screen width, and rebuilt in full by setData. The isAdd flag passed to setData decides each
 * chip's look. It also decides which view inside a chip reports clicks to the single
 * OnItemClickListener.
 */
package com.dordanix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.model.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理
 */

public class MyGridLayout extends GridLayout {

    private int width = 0;
    private List<ClassifyBean.DateBean> datalist = new ArrayList<>();
    private boolean isAdd = true;

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int width1 = ToolUtil.getScreenWidth(getContext());
        int width2 = ToolUtil.dip2px(getContext(), 28);
        // For example, a screen width of 1080 and a dip2px(28) result of 84 give (1080 - 84) / 3 =
        // 332 per cell.
        width = (width1 - width2) / 3;

    }

    public void setData(List<ClassifyBean.DateBean> list, boolean add) {
        // Must be set before the items are built, because addItem reads it. Existing children are
        // dropped and the given list is copied.
        isAdd = add;
        removeAllViews();
        this.datalist = new ArrayList<>();
        datalist.addAll(list);
        for (int i = 0; i < datalist.size(); i++) {
            addItem(datalist.get(i));
        }

    }

    public void addItem(ClassifyBean.DateBean dateBean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.channel_item, null);
        TextView textView = view.findViewById(R.id.txt);
        ImageView img = view.findViewById(R.id.icon);
        textView.setText(dateBean.itemValue);
        // With isAdd false the icon is shown with white text on the themed background. With isAdd
        // true the icon is hidden and the text is grey on the default background.
        if (!isAdd) {
            img.setVisibility(VISIBLE);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.selector_item_them_bg);
        } else {
            img.setVisibility(GONE);
            textView.setTextColor(getResources().getColor(R.color.color_999999));
            textView.setBackgroundResource(R.drawable.select_default_bg);
        }
        addView(view);
        // The view inflated without a root has no layout params until addView supplies defaults,
        // so the width is set after adding.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = width;

        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(view, dateBean);
                }
            }
        });

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text clicks report only in add mode. In the other mode the icon, which is shown
                // only then, reports the item.
                if (!isAdd){
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(view, dateBean);
                }
            }
        });

    }

    private OnItemClickListener listener;

    /**
     * Overloads View.setOnClickListener with this class's item listener; only one listener is
     * kept.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ClassifyBean.DateBean dateBean);
    }
}
