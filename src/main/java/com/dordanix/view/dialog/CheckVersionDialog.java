/*
 * A blocking dialog that shows the installed app version and closes only through its confirm
 * button.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanix.R;
import com.dordanix.util.ToolUtil;

public class CheckVersionDialog extends Dialog {
    private Context mContext;
    public CheckVersionDialog(Context context , int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_version_dilog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView version_tv = findViewById(R.id.version_tv);
        // The version text comes from ToolUtil.getVersion and is read each time the dialog is
        // created.
        version_tv.setText("当前版本 v" + ToolUtil.getVersion(mContext));

        findViewById(R.id.ensure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The version line is the screen width less 96dp, with a 17dp top margin, centered
        // horizontally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ToolUtil.getScreenWidth(mContext) - ToolUtil.dip2px(mContext , 96), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dip2px(mContext , 17);
        params.gravity = Gravity.CENTER;
        version_tv.setLayoutParams(params);
    }
}
