package com.zallenex.svga.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.weltelor.utopia.svga.R;

/**
 * The spinner that screens show while a request runs. Back closes it, a tap outside does not; the
 * image turns only while the dialog is on screen.
 */
public class LoadingDialog extends Dialog {
    private ImageView ivLoading;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        ivLoading = findViewById(R.id.iv_loading);
        ivLoading.setImageResource(R.mipmap.ic_loading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ivLoading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));
    }

    @Override
    protected void onStop() {
        super.onStop();
        ivLoading.clearAnimation();
    }
}
