/*
 * Inflates the layout and shows it at once as an AlertDialog with the common dialog theme, then
 * fills in the text and wires the two buttons. Nothing is returned, so callers can't dismiss it
 * themselves.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellelio.android.R;

/**
 * 确认对话框（布局 dialog_del）：点“确认”关闭并回调，点“取消”只关闭。
 */
public class DelDialog {

    public static void show(Context context, String title, OnConfirmListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_del, null);
        // Not cancelable, so back presses and outside taps do nothing, and only the two buttons
        // close it.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CommonDialogTheme)
                .setView(inflate)
                .setCancelable(false)
                .show();
        ((TextView) inflate.findViewById(R.id.text)).setText("确定要" + title + "吗？");
        inflate.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.confirm).setOnClickListener(v -> {
            // Dismissed first, so the listener runs with the dialog already closing.
            dialog.dismiss();
            listener.onConfirm();
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
