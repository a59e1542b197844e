package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanix.R;

/**
 * Shown in basic mode when a full feature is tapped: the full service needs the user agreement and
 * privacy policy that the first launch showed. 同意 goes to agree(), 不同意 to no(); closing it with
 * back or a tap outside stays in basic mode, toBase(). The listener closes it on agree and no.
 */
public class RemindDialog extends Dialog {
    private BtnListener listener;

    public RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_dialog);
        ViewGroup container = findViewById(R.id.ll_ui_container);
        LayoutInflater.from(getContext()).inflate(R.layout.message_dialog, container, true);

        ((TextView) findViewById(R.id.tv_ui_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.tv_message_message))
                .setText("您当前使用的是基本功能模式。使用完整服务前，需要您同意《用户协议》与《隐私政策》。");
        TextView cancel = findViewById(R.id.tv_ui_cancel);
        cancel.setText("不同意");
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.no();
        });
        TextView confirm = findViewById(R.id.tv_ui_confirm);
        confirm.setText("同意");
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.agree();
        });
        setOnCancelListener(dialog -> {
            if (listener != null) listener.toBase();
        });
    }

    public void setListener(BtnListener listener) {
        this.listener = listener;
    }

    public interface BtnListener {
        void toBase();

        void agree();

        void no();
    }
}
