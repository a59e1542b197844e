/*
 * A plus/minus number picker for choosing how many orders to give, with two buttons and an
 * editable field that all drive one shared mCurrentValue. The constructor inflates the views
 * before it reads the XML attributes, because getAttrs uses the minus button. Clicks step the
 * value by mStep and clamp it to the bounds. Typed text is parsed back into the value, capped at
 * mMax and then held to 999. Every write through updateText re-enters the text watcher, so each
 * change ends with a listener notification and a refresh of the buttons.
 */
package com.dordanix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordanix.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * NumberView选择赠送单数
 */
public class GiveOrderNumberView extends LinearLayout {

    private TextView mIvAdd;
    private TextView mIvMinus;
    private EditText mEditValue;

    /**
     * 最大值
     */
    private int mMax;
    /**
     * 最小值
     */
    private int mMin;
    /**
     * 每次增加或减少的数量
     */
    private int mStep;
    /**
     * 默认值
     */
    private int mDefaultValue;
    /**
     * 当前值
     */
    private int mCurrentValue;

    /**
     * The single receiver of value changes; it may be null, and every notification checks for that
     * first.
     */
    private OnValueChangeListener mOnValueChangeListener;


    public int getMax() {
        return mMax;
    }

    /**
     * Changes only the bound. A value already held is not clamped, and the buttons are not
     * refreshed, until the next click or edit.
     */
    public void setMax(int max) {
        mMax = max;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        mMin = min;
    }

    public int getStep() {
        return mStep;
    }

    public void setStep(int step) {
        mStep = step;
    }

    public int getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * Sets both the default and the current value. The setText inside updateText runs the watcher,
     * which recomputes both buttons for values up to 999.
     */
    public void setDefaultValue(int defaultValue) {
        mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
        updateText();
    }

    public int getCurrentValue() {
        return mCurrentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.mCurrentValue = currentValue;
        updateText();
    }

    public GiveOrderNumberView(Context context) {
        this(context, null);
    }

    public GiveOrderNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiveOrderNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must come before getAttrs, which enables or disables mIvMinus.
        initView(context);
        this.getAttrs(context, attrs);
    }

    /*
     * 获取自定义属性
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by index from the NumberView styleable: 0 fills the default (1 if
        // absent), 1 the max (999999), 2 the min (0) and 3 the step (1).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberView);
        mMax = ta.getInt(1, 999999);
        mMin = ta.getInt(2, 0);
        mStep = ta.getInt(3, 1);
        mDefaultValue = ta.getInt(0, 1);
        mCurrentValue = mDefaultValue;
        ta.recycle();

        // Only the minus button is set here. The add button keeps its layout state, and the field
        // text is not written.
        if (mDefaultValue == mMin) {
            mIvMinus.setEnabled(false);
        } else {
            mIvMinus.setEnabled(true);
        }
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_give_order_number, this, false);
        addView(view);
        //初始化控件
        mIvAdd = view.findViewById(R.id.iv_add);
        mIvMinus = view.findViewById(R.id.iv_minus);
        mEditValue = view.findViewById(R.id.edit_value);

        //添加事件
        mIvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Selection.setSelection(mEditValue.getText(), mEditValue.getText().length());
                // Adds mStep and clamps at mMax, disabling add at the cap. For example, with step
                // 1, max 5 and value 4 the value becomes 5 and add turns off. Minus is re-enabled
                // because the value just rose.
                mCurrentValue += mStep;
                mIvMinus.setEnabled(true);
                if (mCurrentValue >= mMax) {
                    mCurrentValue = mMax;
                    mIvAdd.setEnabled(false);
                }
                // setText re-enters afterTextChanged, which notifies the listener and resets both
                // buttons before the explicit notification below runs.
                updateText();
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onValueChange(mCurrentValue);
                }
            }
        });
        mIvMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Selection.setSelection(mEditValue.getText(), mEditValue.getText().length());
                // Mirrors add: subtracts mStep and clamps at mMin, disabling minus there. For
                // example, with step 2, min 0 and value 1, the result -1 is clamped to 0.
                mCurrentValue -= mStep;
                mIvAdd.setEnabled(true);
                if (mCurrentValue <= mMin) {
                    mCurrentValue = mMin;
                    mIvMinus.setEnabled(false);
                }
                updateText();
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onValueChange(mCurrentValue);
                }
            }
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
                String str = s.toString().trim();
                // An empty field leaves mCurrentValue unchanged and sends no notification.
                if (TextUtils.isEmpty(str)) {
                    Selection.setSelection(mEditValue.getText(), mEditValue.getText().length());
                    return;
                } else {
                    mCurrentValue = Integer.parseInt(str);
                }
                // Only the upper bound applies to typed input; a value below mMin is kept as
                // typed.
                if (mCurrentValue >= mMax) {
                    mCurrentValue = mMax;
                }
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onValueChange(mCurrentValue);
                }
                // Apart from mMax, typed amounts above 999 are replaced by 999. Typing 1500 first
                // notifies 1500. setText("999") then runs this watcher again, which notifies 999
                // and sets the buttons by comparing 999 with mMax and mMin.
                if (Integer.parseInt(str) > 999) {
                    mIvAdd.setEnabled(false);
                    mIvMinus.setEnabled(true);
                    ToastUtil.toastShortMessageCenter("一次最多只能送999单");
                    mEditValue.setText("999");
                    Selection.setSelection(mEditValue.getText(), mEditValue.getText().length());
                } else {
                    mIvAdd.setEnabled(mCurrentValue < mMax);
                    mIvMinus.setEnabled(mCurrentValue > mMin);
                }

            }
        });

    }

    /**
     * 更新文字
     */
    private void updateText() {
        // Writes the value as a decimal string, which triggers the text watcher.
        mEditValue.setText("" + mCurrentValue);
    }

    /**
     * 数值改变监听
     */
    public interface OnValueChangeListener {
        /**
         * 数值改变通知接口
         *
         * @param value 改变后的值
         */
        void onValueChange(int value);
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }

    /**
     * Registers the listener exactly as setOnValueChangeListener does, replacing any previous one.
     */
    public void afterTextChanged(OnValueChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }
}
