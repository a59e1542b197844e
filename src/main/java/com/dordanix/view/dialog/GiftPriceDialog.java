package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordanix.R;

/**
 * 礼物价格: an amount field (edt_price) filled with the current price and two buttons. The right
 * button hands the field's text, possibly empty, to the listener; neither button dismisses the
 * dialog, the listener does.
 */
public class GiftPriceDialog extends Dialog {
    private final String price;
    private final String leftText;
    private final String rightText;
    private BtnListener listener;

    public GiftPriceDialog(Context context, String price, String leftBtn, String rightBtn) {
        super(context, R.style.CustomDialog);
        this.price = price;
        this.leftText = leftBtn;
        this.rightText = rightBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_price_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        EditText edtPrice = findViewById(R.id.edt_price);
        if (!TextUtils.isEmpty(price)) {
            edtPrice.setText(price);
            edtPrice.setSelection(edtPrice.getText().length());
        }
        TextView leftBtn = findViewById(R.id.left_btn);
        leftBtn.setText(leftText);
        TextView rightBtn = findViewById(R.id.right_btn);
        rightBtn.setText(rightText);
        // As in the other two-button dialogs, an empty label hides its button and the divider.
        if (TextUtils.isEmpty(leftText)) {
            findViewById(R.id.line).setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(rightText)) {
            findViewById(R.id.line).setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
        }
        leftBtn.setOnClickListener(v -> {
            if (listener != null) listener.LeftBtnClick();
        });
        rightBtn.setOnClickListener(v -> {
            if (listener != null) listener.RightBtnClick(edtPrice.getText().toString().trim());
        });
    }

    public void setListener(BtnListener listener) {
        this.listener = listener;
    }

    public interface BtnListener {
        void LeftBtnClick();

        void RightBtnClick(String edtExtra);
    }
}
