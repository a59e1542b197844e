/*
 * Draws a numeric field as a centred row of square boxes, with character i in box i or a dot in
 * its place. The constructor fixes the look and reads android:maxLength from the layout
 * attributes, using 4 when it is absent. setMaxLength keeps the box count and the length filter in
 * step, so the watcher's finish check and onDraw count the same boxes. The setters only store
 * state and invalidate, and every redraw works out the geometry again from the current size and
 * padding.
 */
package com.dordanix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码 / 支付密码输入框: one box per character, maxLength boxes in a row. Every edit reports
 * onTextChanged(); reaching maxLength characters reports onTextFinish(text, length). With isPWD
 * each character shows as a dot.
 */
public class CodeEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mMaxLength;
    private boolean mIsPWD;
    private Drawable mStrokeDrawable;
    private OnTextFinishListener mOnTextFinishListener;
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private final float mGap;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Space between boxes in pixels: 10dp scaled by the screen density, so 30px at density 3.
        mGap = 10 * density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(density);
        mStrokePaint.setColor(Color.parseColor("#DDDDDD"));
        // Without these, the default background and cursor would draw over the boxes that onDraw
        // paints.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // A view built in code has null attrs and gets four boxes. A layout value is read from the
        // android namespace, the same attribute EditText itself uses.
        setMaxLength(context, attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, nothing is reported. With one, onTextChanged always comes
                // before onTextFinish for the same edit.
                if (mOnTextFinishListener == null) {
                    return;
                }
                mOnTextFinishListener.onTextChanged();
                // The length filter caps the text at mMaxLength, so equality marks a full entry.
                // Deleting from a full entry reports only onTextChanged, and any later edit that
                // fills the field again reports onTextFinish again.
                if (s.length() == mMaxLength) {
                    mOnTextFinishListener.onTextFinish(s, s.length());
                }
            }
        });
    }

    /**
     * Sets how many characters (and boxes) the field takes; longer input is cut off.
     */
    public void setMaxLength(Context context, int maxLength) {
        mMaxLength = maxLength;
        // This replaces every filter the field had before, including any set from the layout.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        invalidate();
    }

    /**
     * The drawable each box is drawn with; without one, a thin grey outline.
     */
    public void setStrokeDrawable(Drawable strokeDrawable) {
        mStrokeDrawable = strokeDrawable;
        invalidate();
    }

    public void setIsPWD(boolean isPWD) {
        mIsPWD = isPWD;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mOnTextFinishListener = listener;
    }

    /**
     * super.onDraw is never called, so the field's own text line is not drawn and the boxes are
     * all that shows.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A count of zero or less would divide by zero in the box size below.
        if (mMaxLength <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each box is square, as wide as fits after the gaps but no taller than the content
        // height. For example, with width 300, gap 30 and 4 boxes, the side is (300 - 90) / 4 =
        // 52.5 if the height is at least that.
        float side = Math.min(height, (width - mGap * (mMaxLength - 1)) / mMaxLength);
        // The space the boxes leave is split evenly on both sides. With width 300, height 40, gap
        // 30 and 4 boxes, the side is 40, and left = paddingLeft + (300 - 160 - 90) / 2 =
        // paddingLeft + 25.
        float left = getPaddingLeft() + (width - side * mMaxLength - mGap * (mMaxLength - 1)) / 2;
        float top = getPaddingTop() + (height - side) / 2;
        CharSequence text = getText() == null ? "" : getText();
        // The characters and dots follow the field's current text colour and size, so textColor
        // and textSize from the layout still apply.
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mMaxLength; i++) {
            mBox.set(left, top, left + side, top + side);
            if (mStrokeDrawable != null) {
                mStrokeDrawable.setBounds((int) mBox.left, (int) mBox.top, (int) mBox.right, (int) mBox.bottom);
                mStrokeDrawable.draw(canvas);
            } else {
                canvas.drawRoundRect(mBox, side / 8, side / 8, mStrokePaint);
            }
            if (i < text.length()) {
                if (mIsPWD) {
                    // In password mode each filled box shows a filled circle with radius side/8 in
                    // the text colour.
                    canvas.drawCircle(mBox.centerX(), mBox.centerY(), side / 8, mTextPaint);
                } else {
                    Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                    // The baseline is moved down by half of (ascent + descent). Ascent is
                    // negative, so this puts the glyph's middle at the box centre.
                    canvas.drawText(String.valueOf(text.charAt(i)), mBox.centerX(),
                            mBox.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
                }
            }
            // Moves on to the next box, one side plus one gap to the right.
            left += side + mGap;
        }
    }

    public interface OnTextFinishListener {
        /**
         * The field holds maxLength characters.
         */
        void onTextFinish(CharSequence text, int length);

        /**
         * Any edit, the finishing one included.
         */
        void onTextChanged();
    }
}
