/*
 * A FrameLayout that adds no behaviour of its own: each of its four constructors passes its
 * arguments unchanged to FrameLayout's matching constructor, so it works from code or XML.
 */
package com.dordanix.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame the player views are built on.
 */
public class SimpleLayout extends FrameLayout {

    public SimpleLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument form.
     */
    public SimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
