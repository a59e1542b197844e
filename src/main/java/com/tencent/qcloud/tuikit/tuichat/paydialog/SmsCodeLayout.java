/*
 * Inflates its layout into itself, wires the close button to closeBtn, and builds a keypad from
 * KEYS whose presses rewrite the code field. A text watcher on that field feeds fillContent, so
 * keypad presses reach the listener only through the field's text.
 */
package com.tencent.qcloud.tuikit.tuichat.paydialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * The body of the SMS-code dialog: a close button, the six-cell code field and a number pad. Every
 * change of the code goes to fillContent with the whole code so far (the owners act at six
 * characters); the close button calls closeBtn.
 */
public class SmsCodeLayout extends LinearLayout {

    public interface Layoutlistener {
        void closeBtn();

        void fillContent(String content);
    }

    /**
     * Twelve keys in the pad's order; package-visible so PayDialog builds its pad from the same
     * array.
     */
    static final char[] KEYS = {'1', '2', '3', '4', '5', '6', '7', '8', '9', ' ', '0', '/'};

    private final SmsCodeView mCodeView;
    private Layoutlistener mListener;

    public SmsCodeLayout(Context context) {
        this(context, null);
    }

    public SmsCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating against this with attachToRoot false gives the root layout params made for a
        // LinearLayout child, and addView then attaches it once.
        View view = LayoutInflater.from(context).inflate(R.layout.tuichat_layout_sms_code, this, false);
        addView(view);
        mCodeView = view.findViewById(R.id.et_content);
        view.findViewById(R.id.close_btn).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.closeBtn();
            }
        });
        GridView keys = view.findViewById(R.id.gv_btn);
        ButtonAdapter adapter = new ButtonAdapter(context, KEYS);
        adapter.setmListener(c -> {
            String before = mCodeView.getText().toString();
            // The new text comes from ButtonAdapter.edit with a cap of six, the same length
            // PayDialog takes from PwdView.LENGTH.
            String after = ButtonAdapter.edit(before, c, 6);
            // setText runs only on a real change, so a key that leaves the code as it was sends no
            // fillContent.
            if (!after.equals(before)) {
                mCodeView.setText(after);
            }
        });
        keys.setAdapter(adapter);
        mCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.fillContent(s.toString());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; with null, close taps and code changes go unreported.
     */
    public void setmListener(Layoutlistener listener) {
        this.mListener = listener;
    }
}
