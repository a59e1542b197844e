package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dordanix.R;

/**
 * Shown when a waiting period (account cancellation, club dissolution) has run out; its text is
 * the layout's. The button closes it.
 */
public class TimeDialog extends Dialog {

    public TimeDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_dialog);
        findViewById(R.id.i_see).setOnClickListener(v -> dismiss());
    }
}
