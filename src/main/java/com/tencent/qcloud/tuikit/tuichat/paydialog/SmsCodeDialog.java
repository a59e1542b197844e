/*
 * Shows an SmsCodeLayout in a full-width dialog pinned to the bottom of the screen, using the
 * dialog_anim window animation. The window is set up in the constructor, so the dialog is ready to
 * show once it is built. The layout's close button dismisses the dialog, and each content it
 * reports is passed on to the DialogListener.
 */
package com.tencent.qcloud.tuikit.tuichat.paydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qcloud.tuikit.tuichat.R;

public class SmsCodeDialog extends Dialog {

    SmsCodeLayout mLayout;
    private View mView;
    private Window mWindow;
    private Context mContext;
    private DialogListener mListener;

    public SmsCodeDialog(Context context) {
        super(context, R.style.dialog_pay_theme);
        initDialog(context);
    }

    private void initDialog(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_sms_code, null);
        mLayout = mView.findViewById(R.id.layout_sms_code);
        // The inner listener reads mListener at call time, so content reported while no
        // DialogListener is set is dropped.
        mLayout.setmListener(new SmsCodeLayout.Layoutlistener() {
            @Override
            public void closeBtn() {
                dismiss();
            }

            @Override
            public void fillContent(String content) {
                if (mListener != null) {
                    mListener.fillContent(content);
                }
            }
        });
        mWindow = getWindow();
        mWindow.setContentView(mView);
        // Width fills the screen and height follows the content. Bottom gravity pins the dialog to
        // the lower edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(params);
        mWindow.setWindowAnimations(R.style.dialog_anim);
    }

    public SmsCodeDialog setListener(DialogListener d) {
        this.mListener = d;
        return this;
    }

    public SmsCodeDialog setText(String title, String content) {

        return this;
    }

    public interface DialogListener {
        void fillContent(String content);
    }

}
