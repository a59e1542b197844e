package com.tencent.qcloud.tuikit.tuichat.paydialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The six-digit payment password field: six cells in a frame, a dot in each cell that holds a
 * digit, the digits themselves never drawn. Its text is set by a number pad (the system keyboard
 * stays away: the field reports itself disabled) and is kept to six characters.
 */
public class PwdView extends EditText {
    public static final int LENGTH = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PwdView(Context context) {
        super(context);
        init();
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(LENGTH)});
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        dotPaint.setColor(Color.parseColor("#000000"));
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float cell = width / (float) LENGTH;
        canvas.drawRect(1, 1, width - 1, height - 1, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, linePaint);
        }
        int filled = getText() == null ? 0 : getText().length();
        float radius = Math.min(cell, height) / 8f;
        for (int i = 0; i < filled && i < LENGTH; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, dotPaint);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
