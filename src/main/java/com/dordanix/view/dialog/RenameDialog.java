package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.dordanix.R;

/**
 * 重命名 a recording: the name field (edit_value) starts with the current name; the right button
 * hands the trimmed new name to the listener, which closes the dialog. An empty name only asks for
 * one.
 */
public class RenameDialog extends Dialog {
    private final String name;
    private BtnListener listener;

    public RenameDialog(Context context, String name) {
        super(context, R.style.CustomDialog);
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rename_dialog);
        EditText editValue = findViewById(R.id.edit_value);
        if (!TextUtils.isEmpty(name)) {
            editValue.setText(name);
            editValue.setSelection(editValue.getText().length());
        }
        findViewById(R.id.left_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.right_btn).setOnClickListener(v -> {
            String newName = editValue.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                ToastUtils.showShort("请输入名称");
                return;
            }
            if (listener != null) {
                listener.agree(newName);
            }
        });
    }

    public void setListener(BtnListener listener) {
        this.listener = listener;
    }

    public interface BtnListener {
        void agree(String name);
    }
}
