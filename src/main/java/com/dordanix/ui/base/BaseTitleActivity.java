/*
 * Adds a title bar to BaseActivty screens. After the base initView, initTitle shows getContent()
 * in tv_title_content and makes iv_title_left finish the activity. Subclasses that override
 * initView must call super to keep this setup.
 */
package com.dordanix.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanix.R;

public abstract class BaseTitleActivity extends BaseActivty {
    public TextView titleContent;
    public ImageView titleLeft;
    @Override
    protected void initView() {
        super.initView();
        initTitle();
    }
    protected abstract String getContent();

    protected void initTitle() {
        titleContent = findViewById(R.id.tv_title_content);
        titleLeft = findViewById(R.id.iv_title_left);
        // The layout must contain both views, or setText or setOnClickListener throws.
        titleContent.setText(getContent());
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
