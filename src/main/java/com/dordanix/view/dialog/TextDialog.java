/*
 * Shows the text fixed at construction in text_dialog. btn_know only dismisses the dialog, and no
 * listener or result reaches the caller.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dordanix.R;

/**
 * A one-line notice ("请输入搜索内容", "您的账号注销中" …) with a single button that closes it.
 */
public class TextDialog extends Dialog {
    private final String content;

    public TextDialog(Context context, String content) {
        super(context, R.style.CustomDialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_dialog);
        // The text is set once in onCreate. Changing the content afterwards would need a new
        // dialog.
        TextView contentDialog = findViewById(R.id.content_dialog);
        contentDialog.setText(content);
        findViewById(R.id.btn_know).setOnClickListener(v -> dismiss());
    }
}
