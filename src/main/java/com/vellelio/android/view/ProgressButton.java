/*
 * Button that paints a fill from its left edge, across the share of its width where progress sits
 * between min and max. The text, drawn by the button's own onDraw, stays on top.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 按钮背景上显示进度（min 到 max 之间按比例填充），文字照常显示在上面。
 */
public class ProgressButton extends AppCompatButton {
    private int minProgress = 0;
    private int maxProgress = 100;
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x55FFFFFF);
    }

    public void setMinProgress(int min) {
        minProgress = min;
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to the limits current at call time; changing min or max later does not re-clamp
        // the stored value.
        this.progress = Math.max(minProgress, Math.min(maxProgress, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 进行中才画进度（已到 min 或 max 时不画）
        if (maxProgress > minProgress && progress > minProgress && progress < maxProgress) {
            // Example: with min 0, max 100 and progress 40, a 200px-wide button fills 80px.
            float fraction = (progress - minProgress) / (float) (maxProgress - minProgress);
            canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
        }
        // Called after the fill so the text is drawn over it.
        super.onDraw(canvas);
    }
}
