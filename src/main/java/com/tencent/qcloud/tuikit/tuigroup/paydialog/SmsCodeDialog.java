package com.tencent.qcloud.tuikit.tuigroup.paydialog;

import android.content.Context;

/**
 * The group pages' SMS-code dialog: the chat kit's bottom SMS-code sheet, with the listener type
 * the group pages implement. Each change of the code goes to fillContent with the whole code.
 */
public class SmsCodeDialog extends com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog {

    public interface DialogListener {
        void fillContent(String content);
    }

    public SmsCodeDialog(Context context) {
        super(context);
    }

    public SmsCodeDialog setListener(DialogListener listener) {
        super.setListener(listener == null ? null : listener::fillContent);
        return this;
    }
}
