/*
 * An EditText that draws its own content: five white vertical lines cut its width into six cells,
 * and each character of the text is drawn in black into the cell of its index.
 */
package com.tencent.qcloud.tuikit.tuichat.paydialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class SmsCodeView extends EditText {
    private static final String TAG = "PwdView";
    int width;
    int height;
    Paint linePaint;
    Paint textPaint;

    public SmsCodeView(Context context) {
        super(context);
        // getWidth and getHeight return 0 before layout, so onDraw reads them again.
        width = getWidth();
        height = getHeight();
        init();
    }

    public SmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        width = getWidth();
        height = getHeight();
        init();
    }

    public SmsCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        width = getWidth();
        height = getHeight();
        init();
    }


    private void init() {
        initPaints();
    }

    private void initPaints() {
        //初始化线条画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#ffffff"));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(22);

        //初始化文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(60);
    }

    /**
     * super.onDraw is not called, so the EditText's own text, hint and cursor are not drawn, only
     * the lines and characters below.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();

        //绘制线条
        for (int i = 1; i < 6; i++) {

            canvas.drawLine((width / 6) * i, 0, (width / 6) * i, height, linePaint);
        }

        //绘制文字
        int halfCell = (width / 6) / 2;
        // The cell width uses integer division. For a width of 600, cells are 100 wide and
        // halfCell is 50, so character i is drawn at x = 100 * i + 32, y = height / 2 + 15.
        for (int i = 0; i < getText().toString().length(); i++) {
            canvas.drawText(String.valueOf(getText().toString().charAt(i)), (width / 6) * i - 18 + halfCell, (height / 2) + 15, textPaint);
        }

    }

    /**
     * Always reports false, whatever setEnabled was given.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

}
