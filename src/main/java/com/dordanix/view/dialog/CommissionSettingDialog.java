package com.dordanix.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanix.R;
import com.zallenex.svga.model.OrderTypeBean;
import com.zallenex.svga.view.MoneyEditText;

/**
 * 抽成设置 of one order type, at the bottom of the screen, laid out like the order part of the
 * club's 抽成设置 screen: the price (order_fee) and four fees (order_fee01 playerOrderFee, 02
 * playerSendOrderFee, 03 clubOrderFee, 04 clubSendOrderFee), each fee with a unit label (unit05 to
 * unit08) that a tap on its row switches between "%" and "元". Saving hands the five amounts, an
 * empty one as "0", and the four unit labels to the listener; the listener closes the dialog.
 */
public class CommissionSettingDialog extends BaseDialog {
    private static final int[] FIELDS = {R.id.order_fee, R.id.order_fee01, R.id.order_fee02, R.id.order_fee03, R.id.order_fee04};
    private static final int[] CLEARS = {R.id.clear_order_fee, R.id.clear_order_fee01, R.id.clear_order_fee02,
            R.id.clear_order_fee03, R.id.clear_order_fee04};
    private static final int[] UNITS = {R.id.unit05, R.id.unit06, R.id.unit07, R.id.unit08};
    private static final int[] UNIT_ROWS = {R.id.single_layout05, R.id.single_layout06, R.id.single_layout07, R.id.single_layout08};

    private final OrderTypeBean.DataBean bean;
    private OnPreserveListener listener;

    public CommissionSettingDialog(Context context, OrderTypeBean.DataBean bean) {
        super(context, R.style.BottomSheetDialog);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commission_setting_popwindow);
        showAtBottom();
        TextView title = findViewById(R.id.tv_title);
        title.setText(bean.orderTypeName);

        String[] values = {bean.orderPrice, bean.playerOrderFee, bean.playerSendOrderFee, bean.clubOrderFee, bean.clubSendOrderFee};
        for (int i = 0; i < FIELDS.length; i++) {
            MoneyEditText field = findViewById(FIELDS[i]);
            ImageView clear = findViewById(CLEARS[i]);
            field.setText(TextUtils.isEmpty(values[i]) ? "0" : values[i]);
            // The clear icon shows while its field has focus.
            clear.setVisibility(View.GONE);
            field.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    field.setSelection(field.getText().length());
                    clear.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(field.getText().toString())) {
                        field.setText("0");
                    }
                    clear.setVisibility(View.GONE);
                }
            });
            clear.setOnClickListener(v -> field.setText(""));
        }

        boolean[] percentages = {bean.playerOrderFeeByPercentage, bean.playerSendOrderFeeByPercentage,
                bean.clubOrderFeeByPercentage, bean.clubSendOrderFeeByPercentage};
        for (int i = 0; i < UNITS.length; i++) {
            TextView unit = findViewById(UNITS[i]);
            unit.setText(percentages[i] ? "%" : "元");
            findViewById(UNIT_ROWS[i]).setOnClickListener(v -> unit.setText("%".equals(unit.getText().toString()) ? "元" : "%"));
        }

        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.save_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.toPreserve(amount(R.id.order_fee), amount(R.id.order_fee01), amount(R.id.order_fee02),
                        amount(R.id.order_fee03), amount(R.id.order_fee04),
                        unit(R.id.unit05), unit(R.id.unit06), unit(R.id.unit07), unit(R.id.unit08));
            }
        });
    }

    private String amount(int id) {
        String text = ((MoneyEditText) findViewById(id)).getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    private String unit(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    public interface OnPreserveListener {
        /**
         * The amounts as typed; the unit of each fee is "%" or "元".
         */
        void toPreserve(String price, String playerOrderFee, String playerSendOrderFee, String clubOrderFee,
                        String clubSendOrderFee, String playerOrderFeeUnit, String playerSendOrderFeeUnit,
                        String clubOrderFeeUnit, String clubSendOrderFeeUnit);
    }
}
