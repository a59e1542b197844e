package com.zallenex.svga.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose letters get an outline that runs from one colour at the left to another at
 * the right, under the normal fill.
 */
public class GradientStrokeTextView extends AppCompatTextView {
    private int startColor;
    private int endColor;
    private boolean stroked;
    private float strokeWidth;

    public GradientStrokeTextView(Context context) {
        this(context, null);
    }

    public GradientStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setStrokeGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        stroked = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!stroked) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        // Outline pass: the text drawn as a stroke with the gradient shader.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
        // Fill pass on top: TextView sets the paint to the text colour itself.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        super.onDraw(canvas);
    }
}
