// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// the kit's base activity, a plain AppCompatActivity here, with the loading spinner the app added.
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class BaseLightActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    // the app's own addition to the kit
    // A modal spinner while the page's request runs; shown once, and only while the page lives.
    public void showLoading() {
        if (isFinishing() || isDestroyed() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(new ProgressBar(this));
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
    }

    // the app's own addition to the kit
    // Closes the spinner of showLoading, if it shows.
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
