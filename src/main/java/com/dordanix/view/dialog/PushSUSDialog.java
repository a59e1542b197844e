package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dordanix.R;

/**
 * A success notice (tick and text) that closes itself after 1.5 seconds.
 */
public class PushSUSDialog extends Dialog {
    private static final long SHOW_MILLIS = 1500;
    private final String content;

    public PushSUSDialog(Context context, String content) {
        super(context, R.style.CustomDialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_sus_dialog);
        TextView txt = findViewById(R.id.txt);
        txt.setText(content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted on the dialog's own window: if that window goes first (its screen closed), the
        // post stays queued, so the close only runs while the window is still attached.
        getWindow().getDecorView().postDelayed(() -> {
            if (isShowing() && getWindow().getDecorView().getWindowToken() != null) {
                dismiss();
            }
        }, SHOW_MILLIS);
    }
}
