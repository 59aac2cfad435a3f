/*
 * Shows toasts through one shared Toast instance, so a new message replaces the text of the one
 * still on screen instead of queueing another. The first call creates the toast from the given
 * context; later calls only update its text, gravity and, in the long variants, its duration. Each
 * method does nothing when the context is null. The bottom variants lift the toast by 64 dp,
 * converted to pixels with dip2px.
 */
package com.brameza.core.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils  {
    private static Toast toast;

    /**
     * 显示Toast，要求在UI线程显示
     */
    public static void showShortToast(Context context, String content) {
        if (context == null) {
            return;
        }
        // The duration is set only when the toast is first created. After any long variant has
        // run, this method keeps showing for the long duration.
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.setGravity(Gravity.BOTTOM, 0, dip2px(context, 64));
        toast.show();
    }
    public static void showLongToastCenterCenter(Context context, String content) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        // The centered and top placements pass zero offsets, so the toast sits exactly at that
        // gravity.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    //显示在顶部
    public static void showLongToastCenterTop(Context context, String content) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    public static void showLongToast(Context context, String content) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
            // The shared toast may have been created with LENGTH_SHORT, so the duration is set
            // again on each reuse.
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.BOTTOM, 0, dip2px(context, 64));
        toast.show();
    }
    //显示居中
    public static void showLongToastCenter(Context context, String content) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    //显示在顶部
    public static void showLongToastTop(Context context, String content) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values. Example: 10 dp
     * at density 2.625 is 26.25 + 0.5 = 26.75, which becomes 26.
     */
    public static int dip2px(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }
}
