package com.tencent.qcloud.tuikit.tuichat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * 结束订单 in a chat order card: how many of the order's maxNum rounds were played. The count typed
 * (starting with value) goes to the listener as text; an empty one goes too, and the dialog stays
 * open for the listener to ask again. A count above maxNum is refused here; a count passed on
 * closes the dialog.
 */
public class ImOrderNumDialog extends Dialog {

    public interface OnPreserveListener {
        void toPreserve(String value);
    }

    private final String value;
    private final int maxNum;
    private OnPreserveListener listener;

    public ImOrderNumDialog(Context context, String value, int themeResId, int maxNum) {
        super(context, themeResId);
        this.value = value;
        this.maxNum = maxNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuichat_dialog_order_num);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        TextView orderNum = findViewById(R.id.order_num);
        orderNum.setText(String.valueOf(maxNum));
        EditText edtOrderNum = findViewById(R.id.edt_order_num);
        edtOrderNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtOrderNum.setText(value);
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_preserve).setOnClickListener(v -> {
            String count = edtOrderNum.getText().toString().trim();
            if (!TextUtils.isEmpty(count) && (count.length() > 9 || Long.parseLong(count) > maxNum)) {
                ToastUtil.toastShortMessageCenter("最多" + maxNum + "单");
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
}
