/*
 * Inflates view_young_code into this layout and links one hidden EditText, capped at four
 * characters, to four TextViews that show how far it is filled. The watcher is the only code that
 * writes mEditContent. On each edit it notes whether the old content was full, copies the new
 * text, repaints the boxes, and then reports. getEditContent returns the copy the watcher last
 * stored.
 */
package com.dordanix.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanix.R;

/**
 * 青少年模式四位密码: a hidden input (edit_text_view) under four boxes (tv_0 … tv_3) that show a
 * dot per digit typed. Four digits report inputComplete(); deleting from a full entry reports
 * invalidContent().
 */
public class YoungCodeView extends LinearLayout {
    /**
     * Sets the array size, the length filter and the repaint loop, so the layout must supply
     * exactly the views tv_0 to tv_3.
     */
    private static final int COUNT = 4;

    private final EditText mEditText;
    private final TextView[] mTextViews = new TextView[COUNT];
    private InputCompleteListener mInputCompleteListener;
    private String mEditContent = "";

    public YoungCodeView(Context context) {
        this(context, null);
    }

    public YoungCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YoungCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_young_code, this, true);
        mEditText = findViewById(R.id.edit_text_view);
        mTextViews[0] = findViewById(R.id.tv_0);
        mTextViews[1] = findViewById(R.id.tv_1);
        mTextViews[2] = findViewById(R.id.tv_2);
        mTextViews[3] = findViewById(R.id.tv_3);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        mEditText.setCursorVisible(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This must be read before mEditContent is overwritten. For example, "1234" to
                // "123" gives wasComplete true and length 3, so invalidContent is reported; "12"
                // to "1" reports nothing.
                boolean wasComplete = mEditContent.length() == COUNT;
                mEditContent = s.toString();
                for (int i = 0; i < COUNT; i++) {
                    // Box i gets a dot when i is less than the length; the digits themselves are
                    // never shown.
                    mTextViews[i].setText(i < mEditContent.length() ? "●" : "");
                }
                // The boxes are repainted before this check, so they stay in step even with no
                // listener set.
                if (mInputCompleteListener == null) {
                    return;
                }
                if (mEditContent.length() == COUNT) {
                    mInputCompleteListener.inputComplete();
                } else if (wasComplete) {
                    mInputCompleteListener.invalidContent();
                }
            }
        });
        // A tap anywhere on the boxes gives the hidden input the focus.
        setOnClickListener(v -> mEditText.requestFocus());
    }

    /**
     * The digits typed so far.
     */
    public String getEditContent() {
        return mEditContent;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mInputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /** All four digits are in. */
        void inputComplete();

        /** A complete entry lost a digit. */
        void invalidContent();
    }
}
