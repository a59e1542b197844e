/*
 * Shows a modal dialog with a title, two buttons and up to two optional text lines, and passes
 * button clicks to a BtnListener. The constructor only stores the texts, and onCreate inflates the
 * layout, fills the views and then wires the buttons. Neither button dismisses the dialog, and
 * back or outside taps can't close it, so the listener has to call dismiss.
 */
package com.tencent.qcloud.tuikit.tuichat.paydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

public class AlertDialogs extends Dialog {
    private Context mContext;
    private BtnListener listener;
    private String title_TXT, content_TXT, info_TXT, left_TXT, right_TXT;

    /**
     * The texts are applied once, in onCreate, when the dialog is first shown.
     */
    public AlertDialogs(Context context, String title, String content, String info, String left_btn, String right_btn) {
        super(context, R.style.recharge_pay_dialog);
        this.mContext = context;
        this.title_TXT = title;
        this.content_TXT = content;
        this.info_TXT = info;
        this.left_TXT = left_btn;
        this.right_TXT = right_btn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        // The back key and outside touches don't close the dialog, so it ends only when the
        // listener reacts to a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView title = findViewById(R.id.title);
        title.setText(title_TXT);

        TextView content = findViewById(R.id.content_dialog);
        // TextUtils.isEmpty is true for null as well as for "", so either one hides the line with
        // GONE, and the layout closes the gap.
        if (TextUtils.isEmpty(content_TXT)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(content_TXT);
        }

        TextView info = findViewById(R.id.info_dialog);
        if (TextUtils.isEmpty(info_TXT)) {
            info.setVisibility(View.GONE);
        } else {
            info.setText(info_TXT);
        }

        TextView left_btn = findViewById(R.id.left_btn);
        left_btn.setText(left_TXT);
        TextView right_btn = findViewById(R.id.right_btn);
        right_btn.setText(right_TXT);

        // This runs after setContentView because the buttons are looked up in the inflated layout.
        initView();
    }

    private void initView() {
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called before or after
                // show. With no listener set, clicks do nothing.
                if (listener != null) {
                    listener.LeftBtnClick();
                }
            }
        });
        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.RightBtnClick();
                }
            }
        });
    }

    public void setListener(BtnListener listener) {
        this.listener = listener;
    }

    public interface BtnListener {
        void LeftBtnClick();

        void RightBtnClick();
    }
}
