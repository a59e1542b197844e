/*
 * Draws text through a LinearGradient shader built from a colour array. In neon mode it slides
 * that gradient on each frame, since onDraw always calls invalidate and so redraws continuously.
 * With neon off, normalTextColor picks the look: 0 keeps the view's own colours, 1 shows a still
 * gradient, and other values give a plain colour. The gradient depends on the view's size, so it
 * is rebuilt on size changes, or in onDraw when none exists yet.
 */
package com.zallenex.svga.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NeonTextView extends AppCompatTextView {

    private LinearGradient gradient;
    private int[] neonColors;
    private boolean isNeonEnabled = false;
    /**
     * Horizontal offset of the gradient, advanced by translationStep on each neon frame.
     */
    private float translationX = 0;
    private float translationStep = 1.0f;

    public NeonTextView(Context context) {
        super(context);
        init();
    }

    public NeonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NeonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setNeonMode(boolean enabled) {
        isNeonEnabled = enabled;
        // Keeps the shader when normalTextColor is 1, since that mode draws the still gradient.
        if (!enabled && normalTextColor != 1) {
            getPaint().setShader(null);
        }
    }

    private int normalTextColor;

    /**
     * Applied at once only when neon mode is off; otherwise it is stored and used by onDraw and
     * onSizeChanged.
     */
    public void setNormalTextColor(int color) {
        normalTextColor = color;
        if (!isNeonEnabled) {
            getPaint().setShader(null);
            if (color == 1) {
                updateGradient();
            } else if (color != 0) {
                setTextColor(color);
            }
        }
    }

    private Paint mStrokePaint;

    private boolean isStrokeEnabled = false;
    private int mStrokeColor;
    private float mStrokeWidth;

    public void setStrokeMode(boolean enabled) {
        this.isStrokeEnabled = enabled;
        if (enabled) {
            getPaint().setStrokeWidth(2);
        }
    }

    /**
     * Only replaces the colours; they reach the screen when updateGradient next runs, such as on a
     * size change.
     */
    public void setStrokeModeColors(int[] newColors) {
        this.neonColors = newColors;
    }

    public void setNeonColors(int[] newColors) {
        neonColors = newColors;
        updateGradient();
    }

    private void init() {
        // Eight default colours, spaced evenly along the gradient because updateGradient passes
        // null positions.
        neonColors = new int[]{
                -16715521, -13202706, -13871110, -9942033,
                -7381314, -4442739, -755299, -15281
        };
        translationStep = 1.0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isNeonEnabled) {
            updateGradient();
        } else {
            if (normalTextColor == 0) {
                setTextColor(getTextColors());
            } else if (normalTextColor == 1) {
                updateGradient();
            } else {
                setTextColor(normalTextColor);
            }

        }
    }

    /**
     * Runs from the top-left to the bottom-right corner and mirrors beyond it, so a new size needs
     * a new gradient.
     */
    private void updateGradient() {
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                neonColors, null, Shader.TileMode.MIRROR);
        getPaint().setShader(gradient);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isNeonEnabled) {
            if (gradient == null) {
                updateGradient();
            } else {
                translateGradient();
            }
        } else {
            if (normalTextColor == 0) {
                setTextColor(getTextColors());
            } else if (normalTextColor == 1) {
                if (gradient == null) {
                    updateGradient();
                }
            } else {
                setTextColor(normalTextColor);
            }
        }
        if (isStrokeEnabled) {
            getPaint().setStyle(Paint.Style.STROKE);
            // Stroked glyphs take the current gradient, or no shader while none has been built.
            getPaint().setShader(gradient);
        } else {
            getPaint().setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
        invalidate(); // Request redraw for animation
    }

    private void translateGradient() {
        translationX += translationStep;
        // With a width of 200 and a step of 1, the offset climbs to 201 and then jumps to -200, so
        // the shift loops over twice the width.
        if (translationX > getWidth()) {
            translationX = -getWidth();
        }
        gradient.setLocalMatrix(getMatrixForTranslation());
    }

    private Matrix getMatrixForTranslation() {
        Matrix matrix = new Matrix();
        matrix.setTranslate(translationX, 1);
        return matrix;
    }
}
