/*
 * Builds the pay prompt in onCreate from the four strings given at construction. The pay button
 * passes the money string, unparsed, to the listener. The close button only dismisses and reports
 * nothing.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dordanix.R;

/**
 * A paid feature's prompt ("查看老板走向需要支付¥99元"): title, text and a pay button labelled
 * btnText. The button hands the amount to the listener, which closes the dialog.
 */
public class PayMoneyDialog extends Dialog {
    private final String title;
    private final String btnText;
    private final String content;
    private final String money;
    /**
     * Stays null until setListener is called. Until then a pay tap does nothing and the dialog
     * stays open, because only close_btn dismisses it here.
     */
    private OnPreserveListener listener;

    public PayMoneyDialog(Context context, String title, String btnText, String content, String money) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.btnText = btnText;
        this.content = content;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.pay_money_dialog);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView contentDialog = findViewById(R.id.content_dialog);
        contentDialog.setText(content);
        TextView btnPay = findViewById(R.id.btn_pay);
        btnPay.setText(btnText);
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        // The listener is read when the button is tapped, so setListener still takes effect if it
        // is called after show().
        btnPay.setOnClickListener(v -> {
            if (listener != null) {
                listener.toPreserve(money);
            }
        });
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    public interface OnPreserveListener {
        void toPreserve(String money);
    }
}
