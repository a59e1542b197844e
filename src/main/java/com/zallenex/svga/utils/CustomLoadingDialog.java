package com.zallenex.svga.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.weltelor.utopia.svga.R;
import com.zallenex.svga.view.CustomLoadingView;

/**
 * Loading dialog for the list and pay pages. start() and stop() run the CustomLoadingView, and
 * either may come before or after show(): a start() before the view exists takes effect when it
 * does.
 */
public class CustomLoadingDialog extends Dialog {
    private CustomLoadingView loadingView;
    private boolean running;

    public CustomLoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_loading);
        setCanceledOnTouchOutside(false);
        loadingView = findViewById(R.id.customLoadingView);
        if (running) {
            loadingView.start();
        }
    }

    public void start() {
        running = true;
        if (loadingView != null) {
            loadingView.start();
        }
    }

    public void stop() {
        running = false;
        if (loadingView != null) {
            loadingView.stop();
        }
    }
}
