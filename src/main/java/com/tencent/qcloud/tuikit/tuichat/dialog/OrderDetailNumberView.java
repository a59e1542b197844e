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
 * The count picker of an order in progress (adding rounds to it). Like the order-count picker it
 * reports the field's text, and with it what changed it: "ADD" for the plus button, "MINUS" for
 * the minus button, "NONE" for a typed count. The owner turns the minus button on and off with
 * ivMinus (0 off, 1 on), since only it knows where the order's paid count lies.
 */
public class OrderDetailNumberView extends LinearLayout {

    public static final String ADD = "ADD";
    public static final String MINUS = "MINUS";
    public static final String NONE = "NONE";

    public interface OnValueChangeListener {
        void onValueChange(String value, String state);
    }

    private final TextView mIvMinus;
    private final TextView mIvAdd;
    private final EditText mEditValue;
    private int mMin = 0;
    private int mCurrentValue = 1;
    private String mState = NONE;
    private OnValueChangeListener mOnValueChangeListener;

    public OrderDetailNumberView(Context context) {
        this(context, null);
    }

    public OrderDetailNumberView(Context context, AttributeSet attrs) {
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
                updateText(MINUS);
            }
        });
        mIvAdd.setOnClickListener(v -> {
            mCurrentValue++;
            updateText(ADD);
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
                String state = mState;
                mState = NONE;
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onValueChange(text, state);
                }
            }
        });
        mState = NONE;
        mEditValue.setText(String.valueOf(mCurrentValue));
    }

    public void setDefaultValue(int defaultValue) {
        mCurrentValue = defaultValue;
        updateText(NONE);
    }

    public void setMin(int min) {
        mMin = min;
    }

    /** 0 turns the minus button off, any other value on. */
    public void ivMinus(int state) {
        mIvMinus.setEnabled(state != 0);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    private void updateText(String state) {
        mState = state;
        mEditValue.setText(String.valueOf(mCurrentValue));
        Selection.setSelection(mEditValue.getText(), mEditValue.getText().length());
        mState = NONE;
    }
}
