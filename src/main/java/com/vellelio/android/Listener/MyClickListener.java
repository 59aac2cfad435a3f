/*
 * Counts ACTION_DOWN events and restarts the count whenever the gap since the previous press
 * exceeds TIMEOUT ms. A first press schedules a delayed check on the main thread. A second press
 * in time cancels that check and reports a double click, and each further press reports a
 * continued click.
 */
package com.vellelio.android.Listener;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区分单击、双击与连击：间隔 TIMEOUT 内的第二次点击为双击，之后继续点击为连击；
 * 单击要等 TIMEOUT 内没有第二次点击才回调。
 */
public class MyClickListener implements View.OnTouchListener {
    private static final int TIMEOUT = 300;
    private final MyClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clickCount = 0;
    private long lastDown = 0;
    /**
     * Runs TIMEOUT ms after a first press; a second press would have removed it, so a count of 1
     * here means no follow-up came.
     */
    private final Runnable single = new Runnable() {
        @Override
        public void run() {
            if (clickCount == 1) callBack.oneClick();
            clickCount = 0;
        }
    };

    public MyClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // Example: presses at 0, 200 and 450 ms give counts 1, 2 and 3; a press at 800 ms is
            // 350 ms after 450, so the count restarts at 1.
            if (now - lastDown > TIMEOUT) clickCount = 0;
            lastDown = now;
            clickCount++;
            handler.removeCallbacks(single);
            if (clickCount == 1) {
                handler.postDelayed(single, TIMEOUT);
            } else if (clickCount == 2) {
                callBack.doubleClick(event);
            } else {
                callBack.continueClick(event);
            }
        }
        // Returning true consumes every touch event, so the view's own click handling does not
        // run.
        return true;
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick(MotionEvent event);

        void continueClick(MotionEvent event);
    }
}
