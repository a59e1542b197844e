package com.dordanix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dordanix.view.flowlayout.FlowLayout;

/**
 * 个人标签、勋章: the tags of a profile or a player card, added with addView and wrapped onto as
 * many lines as they need.
 */
public class PersonalFlowLayout extends FlowLayout {

    public PersonalFlowLayout(Context context) {
        this(context, null);
    }

    public PersonalFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
