/*
 * Image view that clips what its onDraw paints to a rounded rectangle the size of the view, with
 * corners fixed at 8dp converted to pixels.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（圆角 8dp）。
 */
public class CustomRadiusImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CustomRadiusImageView(Context context) {
        this(context, null);
    }

    public CustomRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels are 8 × density, for example 24px at density 3.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the shape follows the current size.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore keep the clip from reaching whatever draws after this view. The
        // background is drawn before onDraw and is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
