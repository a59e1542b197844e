package com.tencent.qcloud.tuikit.tuichat.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * The order-count picker: minus, the count, plus. The buttons step the count by one and stop at
 * the minimum; the count can also be typed. The listener hears the count as the field's text after
 * every change, "" when the field is cleared (the callers answer "" and "0" with a prompt).
 */
public class ImSelectMenberOrderNumberView extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(String value);
    }

    private final TextView mIvMinus;
    private final TextView mIvAdd;
    private final EditText mEditValue;
    private int mMin = 0;
    private int mCurrentValue = 1;
    private OnValueChangeListener mOnValueChangeListener;

    public ImSelectMenberOrderNumberView(Context context) {
        this(context, null);
    }

    public ImSelectMenberOrderNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.tuichat_view_order_number, this, false);
        addView(view);
        mIvMinus = view.findViewById(R.id.iv_minus);
        mIvAdd = view.findViewById(R.id.iv_add);
        mEditValue = view.findViewById(R.id.edit_value);
        mIvMinus.setOnClickListener(v -> {
            if (mCurrentValue > mMin) {
                mCurrentValue--;
            }
            updateText();
        });
        mIvAdd.setOnClickListener(v -> {
            mCurrentValue++;
            updateText();
        });
        mEditValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (!text.isEmpty()) {
                    try {
                        mCurrentValue = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // Too long for an int: the count stays, the text goes to the listener.
                    }
                }
                mIvMinus.setEnabled(mCurrentValue > mMin);
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onValueChange(text);
                }
            }
        });
        updateText();
    }

    /** Sets the count shown (the listener hears it). */
    public void setDefaultValue(int defaultValue) {
        mCurrentValue = defaultValue;
        updateText();
    }

    public void setMin(int min) {
        mMin = min;
        mIvMinus.setEnabled(mCurrentValue > mMin);
    }

    public int getCurrentValue() {
        return mCurrentValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    private void updateText() {
        mEditValue.setText(String.valueOf(mCurrentValue));
        Selection.setSelection(mEditValue.getText(), mEditValue.getText().length());
    }
}
