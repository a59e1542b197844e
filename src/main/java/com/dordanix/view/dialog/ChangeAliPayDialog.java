/*
 * Shows the currently bound Alipay name and account in a blocking dialog. The left button only
 * closes it. The right button opens the binding screen, passing both current values as extras so
 * they can be changed there, and then dismisses.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanix.R;
import com.dordanix.ui.activity.mine.BindingAliActivity;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

public class ChangeAliPayDialog extends Dialog {
    private Context mContext;
    /**
     * The "" defaults are replaced by the constructor even when it is given null, so the labels
     * can then show "null".
     */
    private String alinum = "";
    private String aliname = "";
    public ChangeAliPayDialog(Context context , String alinum, String aliname) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.alinum = alinum;
        this.aliname = aliname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_ali_pay_dilog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView aliaccount = findViewById(R.id.aliaccount);
        // Each label is a fixed prefix plus two spaces, followed by the value.
        aliaccount.setText("姓名: " + "  " + aliname);

        TextView alinuber_tv = findViewById(R.id.alinuber_tv);
        alinuber_tv.setText("账号: " + "  " + alinum);

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap so the binding screen is not started twice.
                if (AntiDoubleClickHelper.isFastClick()) return;
                Intent intent = new Intent(mContext, BindingAliActivity.class);
                intent.putExtra("alinum",alinum);
                intent.putExtra("aliname",aliname);
                mContext.startActivity(intent);
                dismiss();
            }
        });

        // Only the name line gets these params: the screen width less 90dp, a 17dp top margin, and
        // centered.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ToolUtil.getScreenWidth(mContext) - ToolUtil.dip2px(mContext , 90), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dip2px(mContext , 17);
        params.gravity = Gravity.CENTER;
        aliaccount.setLayoutParams(params);

    }
}
