package com.tencent.qcloud.tuikit.tuichat.paydialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * The payment password sheet at the bottom of the red-packet, transfer and order pages: what is
 * paid for and the amount (setText), the six-cell password field and a number pad. Every change
 * of the password goes to the listener with the whole password so far; the callers act at six
 * digits (they dismiss the dialog and verify the password with the server). The close button
 * dismisses it.
 */
public class PayDialog extends Dialog {

    public interface DialogListener {
        void fillContent(String content);
    }

    private final TextView mTitle;
    private final TextView mMoney;
    private final PwdView mPwdView;
    private DialogListener mListener;

    public PayDialog(Context context) {
        super(context, R.style.dialog_pay_theme);
        View view = LayoutInflater.from(context).inflate(R.layout.tuichat_dialog_pay, null);
        mTitle = view.findViewById(R.id.tv_title);
        mMoney = view.findViewById(R.id.tv_money);
        mPwdView = view.findViewById(R.id.et_content);
        view.findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        GridView keys = view.findViewById(R.id.gv_btn);
        ButtonAdapter adapter = new ButtonAdapter(context, SmsCodeLayout.KEYS);
        adapter.setmListener(c -> {
            String before = mPwdView.getText().toString();
            String after = ButtonAdapter.edit(before, c, PwdView.LENGTH);
            if (!after.equals(before)) {
                mPwdView.setText(after);
            }
        });
        keys.setAdapter(adapter);
        mPwdView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.fillContent(s.toString());
                }
            }
        });
        Window window = getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_anim);
    }

    /** What is paid for (e.g. "转账") and the amount, shown as ¥amount. */
    public PayDialog setText(String title, String money) {
        mTitle.setText(title);
        mMoney.setText("¥" + money);
        return this;
    }

    public PayDialog setListener(DialogListener listener) {
        this.mListener = listener;
        return this;
    }
}
