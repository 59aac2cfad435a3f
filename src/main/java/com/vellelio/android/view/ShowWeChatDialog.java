/*
 * Shows a cancelable share dialog that spans the full width at the bottom of the screen, built
 * from dialog_wechat. viewPy and viewPyQ pass 0 or 1 to the listener and then dismiss; cancelShare
 * only dismisses. The window is adjusted after show(), once the window exists.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.vellelio.android.R;

public class ShowWeChatDialog {
    private final Context mContext;
    private final AlertDialog dialogs;
    private String mFormat = "";

    public ShowWeChatDialog(final Context context, OnCommentClickListener onCommentClickListener) {
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_wechat, null);
        dialogs = new AlertDialog.Builder(mContext, R.style.dialog_bottom_full)
                .setView(inflate)
                .setCancelable(true)
                .show();

        inflate.findViewById(R.id.viewPy).setOnClickListener(v -> {
            onCommentClickListener.onwechat(0);
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.viewPyQ).setOnClickListener(v -> {
            onCommentClickListener.onwechat(1);
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.cancelShare).setOnClickListener(v -> {
            dialogs.dismiss();
        });

        Window dialogWindow = dialogs.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Sets the enter/exit animation style on the dialog's window.
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        // Uses the full display width in pixels, so the dialog runs edge to edge instead of taking
        // the theme's default width.
        p.width = (dialogWindow.getWindowManager().getDefaultDisplay().getWidth());
        p.gravity = Gravity.BOTTOM;
        // Gravity was just set to BOTTOM, so y is always 0, which keeps the dialog on the bottom
        // edge with no offset.
        if (p.gravity == Gravity.BOTTOM) {
            p.y = 0;
        }
        // The edited width, gravity and offset only take effect once passed back through
        // setAttributes.
        dialogWindow.setAttributes(p);
    }

    public interface OnCommentClickListener {
        void onwechat(int isOn);
    }
}
