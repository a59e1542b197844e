/*
 * Fills the shared ui_dialog frame with the message_dialog body, using the VersionBean's version
 * and content. bean.force decides three things: whether the back key can close the dialog, whether
 * the later button and its divider are shown, and whether a successful store launch closes it.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dordanix.R;
import com.zallenex.svga.model.VersionBean;

/**
 * 发现新版本: the server's version and what it brings. 立即更新 opens the app's page in the
 * installed app store. A forced update has no 以后再说 and cannot be closed, so it stays until the
 * app is updated.
 */
public class UpdateVersionDialog extends Dialog {
    private final VersionBean bean;

    public UpdateVersionDialog(Context context, VersionBean bean) {
        super(context, R.style.CustomDialog);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_dialog);
        ViewGroup container = findViewById(R.id.ll_ui_container);
        LayoutInflater.from(getContext()).inflate(R.layout.message_dialog, container, true);
        // The back key closes only an unforced dialog. A tap outside never closes either kind.
        setCancelable(!bean.force);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_ui_title)).setText("发现新版本 v" + bean.version);
        ((TextView) findViewById(R.id.tv_message_message)).setText(bean.content);

        TextView later = findViewById(R.id.tv_ui_cancel);
        if (bean.force) {
            later.setVisibility(View.GONE);
            // The divider is hidden together with the later button, so the update button stands
            // alone.
            findViewById(R.id.v_ui_line).setVisibility(View.GONE);
        } else {
            later.setText("以后再说");
            later.setOnClickListener(v -> dismiss());
        }
        TextView update = findViewById(R.id.tv_ui_confirm);
        update.setText("立即更新");
        update.setOnClickListener(v -> {
            // A market: URI with this app's own package name, for whichever installed app handles
            // that scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
            // The flag lets startActivity work even when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("未找到应用市场");
                return;
            }
            // A forced dialog stays open after the store opens, so it is still there when the user
            // comes back.
            if (!bean.force) {
                dismiss();
            }
        });
    }
}
