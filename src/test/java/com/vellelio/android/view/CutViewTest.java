/*
 * Checks two things about CutView's crop box: it starts centred on a letterboxed picture, and when
 * dragged it stops at the picture's edges while keeping its size.
 */
package com.vellelio.android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CutViewTest {

    /**
     * Sends one event straight to onTouchEvent, then recycles it, since MotionEvent.obtain hands
     * out instances from a shared pool.
     */
    private void touch(CutView v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void rectangleStaysOnThePictureInPictureCoordinates() {
        CutView cut = new CutView(RuntimeEnvironment.getApplication());
        cut.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cut.layout(0, 0, 1000, 600);
        cut.setMargin(100f, 0f, 100f, 0f, "c_logo"); // letterboxed picture 800 x 600
        cut.setMarginll();
        assertEquals(800, cut.getRectWidth());
        assertEquals(600, cut.getRectHeight());
        // In picture coordinates the box is 400 x 150, half the picture's width and a quarter of
        // its height, centred on 400, 300.
        assertArrayEquals(new float[]{200f, 225f, 600f, 375f}, cut.getCutArr(), 0.01f);

        // drag the box far to the right and up: it stops at the picture's edges, size kept
        touch(cut, MotionEvent.ACTION_DOWN, 500f, 300f);
        touch(cut, MotionEvent.ACTION_MOVE, 2500f, -900f);
        touch(cut, MotionEvent.ACTION_UP, 2500f, -900f);
        // The finger moves +2000 across and -1200 down, so the box is pushed to right 800 and top
        // 0 and stays 400 x 150.
        assertArrayEquals(new float[]{400f, 0f, 800f, 150f}, cut.getCutArr(), 0.01f);
    }
}
