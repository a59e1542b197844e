package com.dordanix.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dordanix.R;

/**
 * 结束订单: how many of the order's maxNum rounds were played. The count typed (edt_order_num,
 * starting with value) goes to the listener as text; an empty one goes too, and the dialog stays
 * open for the listener to ask again. A count above maxNum is refused here. A count that is passed
 * on closes the dialog.
 */
public class OrderNumDialog extends BaseDialog {
    private final String value;
    private final int maxNum;
    private OnPreserveListener listener;

    public OrderNumDialog(Context context, String value, int themeResId, int maxNum) {
        super(context, themeResId);
        this.value = value;
        this.maxNum = maxNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_num_popwindoe);
        showAtBottom();
        TextView orderNum = findViewById(R.id.order_num);
        orderNum.setText(String.valueOf(maxNum));
        EditText edtOrderNum = findViewById(R.id.edt_order_num);
        edtOrderNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtOrderNum.setText(value);
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_preserve).setOnClickListener(v -> {
            String count = edtOrderNum.getText().toString().trim();
            if (!TextUtils.isEmpty(count) && Long.parseLong(count) > maxNum) {
                ToastUtils.showShort("最多" + maxNum + "单");
                return;
            }
            if (listener != null) {
                listener.toPreserve(count);
            }
            if (!TextUtils.isEmpty(count)) {
                dismiss();
            }
        });
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    public interface OnPreserveListener {
        void toPreserve(String values);
    }
}
