/*
 * An image view that outlines its drawable's bounds and, when drawRect is on, also outlines one
 * cell of a grid laid over the displayed image. onMeasure stores the image's scaled size from the
 * image matrix in currentWidth/currentHeight. onDraw splits that size into nChunksX by nChunksY
 * cells and snaps pixelX/pixelY to the cell containing them. None of the setters call invalidate,
 * so a change shows only at the next draw. The static getImageDisplayRect separately computes
 * where a centered, scaled drawable sits inside any ImageView.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class PuzzleView extends AppCompatImageView {
    protected boolean drawRect = false;
    /**
     * Stored and returned by the *Rect accessors only; onDraw does not read them.
     */
    protected float left;
    protected float top;
    protected float right;
    protected float bottom;
    /**
     * A point in view pixels that picks which grid cell onDraw highlights.
     */
    protected float pixelX;
    protected float pixelY;

    /**
     * Grid size, 5 by 5 cells by default.
     */
    protected int nChunksX = 5;
    protected int nChunksY = 5;

    /**
     * Scaled image size written by onMeasure; zero until the first measure pass.
     */
    protected int currentWidth = 0;
    protected int currentHeight = 0;

    protected Paint currentPaint;

    public PuzzleView(Context context, AttributeSet attr) {
        super(context, attr);
        // One green stroke paint, 2 px wide, is shared by the cell outline and the bounds outline.
        currentPaint = new Paint();
        currentPaint.setDither(true);
        currentPaint.setColor(0xFF00CC00);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setStrokeCap(Paint.Cap.ROUND);
        currentPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: currentWidth 500 and nChunksX 5 give unitWidth 100; pixelX 237 gives 2.37, cast
        // to 2, so rectLeft is 200.
        float unitWidth = (float) currentWidth / nChunksX;
        float unitHeight = (float) currentHeight / nChunksY;
        // The int cast truncates toward zero, so a slightly negative pixelX still lands in the
        // first column.
        float rectLeft = ((int) (pixelX / unitWidth)) * unitWidth;
        float rectTop = ((int) (pixelY / unitHeight)) * unitHeight;
        if (drawRect) canvas.drawRect(rectLeft, rectTop, rectLeft + unitWidth, rectTop + unitHeight, currentPaint);
        // The drawable's bounds are outlined on every draw whatever drawRect is; getDrawable()
        // must not be null here.
        canvas.drawRect(getDrawable().getBounds(), currentPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float[] values = new float[9];
        Matrix m = getImageMatrix();
        // In the 9-value matrix array, index 0 is the X scale and index 4 is the Y scale.
        m.getValues(values);

        float scaleX = values[0];
        float scaleY = values[4];

        int width = 0;
        int height = 0;

        Drawable drawable = getDrawable();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Example: an intrinsic width of 400 at scale 1.25 rounds to 500.
        int actualWidth = Math.round(intrinsicWidth * scaleX);
        int actualHeight = Math.round(intrinsicHeight * scaleY);

        width = actualWidth;
        height = actualHeight;
        currentWidth = width;
        currentHeight = height;
    }

    /**
     * Assumes a centered image: the scaled size is centered in the view. Example: view width 1000
     * and scaled width 800 give left 100 and right 900. Sizes are truncated here, whereas
     * onMeasure rounds them.
     */
    public static Rect getImageDisplayRect(ImageView imageView) {
        Matrix imageMatrix = imageView.getImageMatrix();
        float[] values = new float[10];
        imageMatrix.getValues(values);//values[0], values[4]
        Drawable d = imageView.getDrawable();
        float intrinsicWidth = d.getIntrinsicWidth();
        float intrinsicHeight = d.getIntrinsicHeight();

        int newW = (int) (intrinsicWidth * values[Matrix.MSCALE_X]);//scaleX
        int newH = (int) (intrinsicHeight * values[Matrix.MSCALE_Y]);//scaleY
        Rect result = new Rect();
        result.left = (int) ((imageView.getWidth() - newW) / 2.0f);
        result.top = (int) ((imageView.getHeight() - newH) / 2.0f);
        result.right = result.left + newW;
        result.bottom = result.top + newH;

        return result;
    }

    public boolean isDrawRect() {
        return drawRect;
    }

    public void setDrawRect(boolean drawRect) {
        this.drawRect = drawRect;
    }

    public float getLeftRect() {
        return left;
    }

    public void setLeftRect(float left) {
        this.left = left;
    }

    public float getTopRect() {
        return top;
    }

    public void setTopRect(float top) {
        this.top = top;
    }

    public float getRightRect() {
        return right;
    }

    public void setRightRect(float right) {
        this.right = right;
    }

    public float getBottomRect() {
        return bottom;
    }

    public void setBottomRect(float bottom) {
        this.bottom = bottom;
    }

    public float getPixelX() {
        return pixelX;
    }

    public void setPixelX(float pixelX) {
        this.pixelX = pixelX;
    }

    public float getPixelY() {
        return pixelY;
    }

    public void setPixelY(float pixelY) {
        this.pixelY = pixelY;
    }

    public int getChunksX() {
        return nChunksX;
    }

    public void setChunksX(int nChunksX) {
        this.nChunksX = nChunksX;
    }

    public int getChunksY() {
        return nChunksY;
    }

    public void setChunksY(int nChunksY) {
        this.nChunksY = nChunksY;
    }
}
