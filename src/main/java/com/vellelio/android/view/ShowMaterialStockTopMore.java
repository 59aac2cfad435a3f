/*
 * Shows a cancelable options dialog on construction and sizes and places it through
 * setDialogAttri. Each option view passes an int code to the listener, then dismisses the dialog;
 * the cancel view dismisses without a callback. setDialogAttri is static and also works on any
 * other shown AlertDialog.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.vellelio.android.R;

public class ShowMaterialStockTopMore {
    private final Context mContext;
    private final AlertDialog dialogs;
    private String mFormat = "";

    public ShowMaterialStockTopMore(final Context context, OnMaterialMoreDiaClickListener onMaterialMoreDiaClickListener) {
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_materialstocktop_more, null);
        dialogs = new AlertDialog.Builder(mContext, R.style.DefaultDialog)
                .setView(inflate)
                .setCancelable(true)
                .show();

        // Runs after show() so that the window attributes apply to the visible dialog; the width
        // becomes 94.4% of the screen, and the -700 offset is taken relative to the position set
        // by the window's gravity.
        setDialogAttri(dialogs, 0.944f, -700);
        inflate.findViewById(R.id.viewRefresh).setOnClickListener(v -> {
            // The listener is called before dismiss; codes are 2 for refresh, 0 for viewFriend and
            // 1 for viewFriends.
            onMaterialMoreDiaClickListener.onMaterialMoreChoosen(2);
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.viewFriend).setOnClickListener(v -> {
            onMaterialMoreDiaClickListener.onMaterialMoreChoosen(0);
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.viewFriends).setOnClickListener(v -> {
            onMaterialMoreDiaClickListener.onMaterialMoreChoosen(1);
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.cancelShare).setOnClickListener(v -> {
            dialogs.dismiss();
        });
    }

    /**
     * Expects a dialog whose window exists, as after show(); for example, a 1080 px display at
     * size 0.944 gives 1019.52, which the int cast truncates to 1019 px, and y is in pixels.
     */
    public static void setDialogAttri(AlertDialog d, float size, int y) {

        Window dialogWindow = d.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ((int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * size)); // 宽度按比例设置为屏幕宽度
        p.y = y;
        dialogWindow.setAttributes(p);
    }

    public interface OnMaterialMoreDiaClickListener {
        /**
         * Receives 0, 1 or 2, depending on the tapped view.
         */
        void onMaterialMoreChoosen(int isOn);
    }
}
