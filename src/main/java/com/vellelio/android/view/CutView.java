/*
 * Holds a crop rectangle in view pixels, confined to the picture area, which is the view minus the
 * four margins. setMargin sets the area and pulls an existing rectangle into it, while setMarginll
 * centres a fresh one. The rectangle stays empty until setMarginll sizes it, and an empty
 * rectangle is not drawn and claims no touch. A touch down decides once whether the gesture moves
 * the rectangle or resizes one edge or a corner; each move then applies the finger's step, clamped
 * to the area.
 */
package com.vellelio.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 画面上的可拖动截取框（去水印区域）。
 * setMargin 给出画面四周的留白，框只能在留白以内的画面上移动和拉伸；
 * getCutArr 返回框的 [左, 上, 右, 下]，单位是本 View 的像素，以画面左上角为原点。
 */
public class CutView extends View {
    private float marginLeft, marginTop, marginRight, marginBottom;
    private final RectF rect = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reach, in pixels, of an edge's grab zone, cut to a third of the rectangle's size on touch
     * down.
     */
    private final float handle;
    private final float minSize;
    private boolean dragLeft, dragTop, dragRight, dragBottom, dragMove;
    private float lastX, lastY;

    public CutView(Context context) {
        this(context, null);
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        handle = 16 * dp;
        minSize = 20 * dp;
        shade.setColor(0x88000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * dp);
    }

    /** 画面四周的留白（View 像素）；已有的框收进新的画面范围 */
    public void setMargin(float left, float top, float right, float bottom, String tag) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        if (!rect.isEmpty()) {
            // Example: with the view 200 wide, margins 50 and 10, and the rectangle at 100..180,
            // the width 80 fits the 140-pixel area and left stays max(50, min(100, 110)) = 100; a
            // wider rectangle is cut to the area's width.
            float w = Math.min(rect.width(), areaRight() - marginLeft);
            float h = Math.min(rect.height(), areaBottom() - marginTop);
            float l = Math.max(marginLeft, Math.min(rect.left, areaRight() - w));
            float t = Math.max(marginTop, Math.min(rect.top, areaBottom() - h));
            rect.set(l, t, l + w, t + h);
        }
        invalidate();
    }

    /** 按当前留白把框放回画面中央：宽为画面的一半，高为画面的四分之一 */
    public void setMarginll() {
        // Example: a 200x100 view with no margins gives a 100x25 rectangle from (50, 37.5) to
        // (150, 62.5).
        float w = (areaRight() - marginLeft) / 2f;
        float h = (areaBottom() - marginTop) / 4f;
        float cx = (marginLeft + areaRight()) / 2f;
        float cy = (marginTop + areaBottom()) / 2f;
        rect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
        invalidate();
    }

    /** [左, 上, 右, 下]，以画面左上角为原点 */
    public float[] getCutArr() {
        // Example: rect.left 60 with marginLeft 10 reports 50; right and bottom also subtract only
        // the left and top margins.
        return new float[]{rect.left - marginLeft, rect.top - marginTop, rect.right - marginLeft, rect.bottom - marginTop};
    }

    /** 画面宽度（View 宽减去左右留白） */
    public int getRectWidth() {
        return (int) (areaRight() - marginLeft);
    }

    /** 画面高度（View 高减去上下留白） */
    public int getRectHeight() {
        return (int) (areaBottom() - marginTop);
    }

    // measured sizes: callers set the margins from a sibling's layout listener, before this view's own layout
    private float areaRight() {
        return getMeasuredWidth() - marginRight;
    }

    private float areaBottom() {
        return getMeasuredHeight() - marginBottom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a 30-pixel-wide rectangle with a 48-pixel handle gets 10-pixel zones,
                // the left one up to left+10 and the right one from left+20, leaving a middle band
                // for moving.
                float hx = Math.min(handle, rect.width() / 3f), hy = Math.min(handle, rect.height() / 3f);
                boolean inV = y > rect.top - hy && y < rect.bottom + hy;
                boolean inH = x > rect.left - hx && x < rect.right + hx;
                dragLeft = inV && Math.abs(x - rect.left) < hx;
                // The right edge yields to the left when both are near, as the bottom does to the
                // top; one horizontal and one vertical flag together resize from a corner.
                dragRight = inV && !dragLeft && Math.abs(x - rect.right) < hx;
                dragTop = inH && Math.abs(y - rect.top) < hy;
                dragBottom = inH && !dragTop && Math.abs(y - rect.bottom) < hy;
                dragMove = !(dragLeft || dragRight || dragTop || dragBottom) && rect.contains(x, y);
                lastX = x;
                lastY = y;
                // Returning false declines the rest of the gesture, so touches off the rectangle
                // can be handled elsewhere.
                return dragMove || dragLeft || dragRight || dragTop || dragBottom;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragMove) {
                    // The step is clamped so that no side crosses the area: with the right side at
                    // 180 in a 190 area, a dx of 25 moves only 10.
                    dx = Math.max(marginLeft - rect.left, Math.min(areaRight() - rect.right, dx));
                    dy = Math.max(marginTop - rect.top, Math.min(areaBottom() - rect.bottom, dy));
                    rect.offset(dx, dy);
                } else {
                    // Each dragged edge stays inside the area and at least minSize from the
                    // opposite edge.
                    if (dragLeft) rect.left = Math.max(marginLeft, Math.min(rect.right - minSize, rect.left + dx));
                    if (dragRight) rect.right = Math.min(areaRight(), Math.max(rect.left + minSize, rect.right + dx));
                    if (dragTop) rect.top = Math.max(marginTop, Math.min(rect.bottom - minSize, rect.top + dy));
                    if (dragBottom) rect.bottom = Math.min(areaBottom(), Math.max(rect.top + minSize, rect.bottom + dy));
                }
                invalidate();
                return true;
            default:
                // Up, cancel and any other action, including a second finger, end the drag.
                dragMove = dragLeft = dragRight = dragTop = dragBottom = false;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect.isEmpty()) return;
        // The side bands span only the rectangle's height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, shade);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shade);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shade);
        canvas.drawRect(rect, border);
    }
}
