/*
 * Clips the image to a circle or a rounded rectangle and strokes the same path as a border; with
 * type none it draws as a plain image view. Attributes are read once in the constructor, while the
 * clip path and bounds are rebuilt on every draw from the view's current size, so they follow
 * resizing.
 */
package com.zallenex.svga.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.weltelor.utopia.svga.R;

/**
 * An image view that clips its picture to a circle or a rounded rectangle (attr type: none,
 * circle, rounded_rect) and can draw a border of borderWidth in borderColor along that outline.
 */
public class ImageViewPlus extends AppCompatImageView {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUNDED_RECT = 2;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final int type;
    private final int borderWidth;
    private final int rectRoundRadius;

    public ImageViewPlus(Context context) {
        this(context, null);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageViewPlus);
        type = ta.getInt(R.styleable.ImageViewPlus_type, TYPE_NONE);
        borderWidth = ta.getDimensionPixelSize(R.styleable.ImageViewPlus_borderWidth, 0);
        rectRoundRadius = ta.getDimensionPixelSize(R.styleable.ImageViewPlus_rectRoundRadius, 0);
        borderPaint.setColor(ta.getColor(R.styleable.ImageViewPlus_borderColor, Color.TRANSPARENT));
        ta.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type == TYPE_NONE) {
            super.onDraw(canvas);
            return;
        }
        // Insetting by half the border width keeps the stroke, which is centred on the path,
        // inside the view: borderWidth 4 on 100x100 gives bounds 2..98 and a circle of radius 48
        // whose stroke reaches 50.
        float half = borderWidth / 2f;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        } else {
            // Any type other than none or circle takes this rounded-rectangle branch.
            clipPath.addRoundRect(bounds, rectRoundRadius, rectRoundRadius, Path.Direction.CW);
        }
        // The clip is undone before the border is drawn, so the outer half of the stroke is not
        // cut away.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // Border colour defaults to transparent, so a width given without a colour draws nothing
        // visible.
        if (borderWidth > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
