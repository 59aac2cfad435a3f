/*
 * Adds a tappable close text below the loading dialog's label. setCancelable(false) stops
 * back-press and outside-touch dismissal, so in this code the close text is what dismisses the
 * dialog. Its click dismisses first and then calls onClose when a listener was given.
 */
package com.brameza.core.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 带“关闭”按钮的加载中提示框：不可取消，点关闭时关闭对话框并回调 onClose。
 */
public class DialogLoading2 extends DialogLoading {

    public DialogLoading2(Context context, OnCommentClickListener listener) {
        super(context);
        setCancelable(false);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, 0);
        close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClose();
        });
        content.addView(close);
    }

    public interface OnCommentClickListener {
        void onClose();
    }
}
