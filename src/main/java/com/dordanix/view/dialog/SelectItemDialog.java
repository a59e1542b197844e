/*
 * Shows a title, an optional line of text and three item rows, all fixed at construction. onCreate
 * hides the text line and any row whose string is empty. It then routes each row's tap to the
 * matching listener method. The listener is read when a row is tapped, so it can be set after
 * show().
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dordanix.R;

/**
 * A choice of up to three items under a title and a line of text ("请选择您的钱包类型": 老钱包 /
 * 新钱包). An item with no text is left out. A tap on an item goes to the listener, which closes
 * the dialog; the cancel button just closes it.
 */
public class SelectItemDialog extends Dialog {
    private final String title;
    private final String content;
    /**
     * There are always three slots, in the order itemOne, itemTwo, itemThree. A null or empty slot
     * hides its row.
     */
    private final String[] items;
    private BtnListener listener;

    public SelectItemDialog(Context context, String title, String content, String itemOne, String itemTwo, String itemThree) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.content = content;
        this.items = new String[]{itemOne, itemTwo, itemThree};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_item_dialog);
        ((TextView) findViewById(R.id.title)).setText(title);
        TextView contentDialog = findViewById(R.id.content_dialog);
        // With no content, the text line is removed and takes up no space.
        if (TextUtils.isEmpty(content)) {
            contentDialog.setVisibility(View.GONE);
        } else {
            contentDialog.setText(content);
        }
        // rows and texts are parallel arrays: index i pairs the row and the label for items[i].
        int[] rows = {R.id.ll_item_one, R.id.ll_item_two, R.id.ll_item_three};
        int[] texts = {R.id.tv_item_one, R.id.tv_item_two, R.id.tv_item_three};
        for (int i = 0; i < rows.length; i++) {
            if (TextUtils.isEmpty(items[i])) {
                findViewById(rows[i]).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(texts[i])).setText(items[i]);
            }
        }
        // Click listeners are set on hidden rows too. A GONE row cannot be tapped, so they never
        // fire.
        findViewById(R.id.ll_item_one).setOnClickListener(v -> {
            if (listener != null) listener.itemOne();
        });
        findViewById(R.id.ll_item_two).setOnClickListener(v -> {
            if (listener != null) listener.itemTwo();
        });
        findViewById(R.id.ll_item_three).setOnClickListener(v -> {
            if (listener != null) listener.itemThree();
        });
        // Cancel only dismisses the dialog. No listener method is called, so the caller is not
        // told about it.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public BtnListener getListener() {
        return listener;
    }

    public void setListener(BtnListener listener) {
        this.listener = listener;
    }

    public interface BtnListener {
        void itemOne();

        void itemTwo();

        void itemThree();
    }
}
