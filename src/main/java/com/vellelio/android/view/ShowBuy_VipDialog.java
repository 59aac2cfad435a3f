/*
 * Builds the dialog_buy_vip layout into a dialog and shows it as soon as the object is
 * constructed. Each of its three clickable views only dismisses the dialog, so no choice is
 * reported to the caller.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vellelio.android.R;

public class ShowBuy_VipDialog {
    private final Context mContext;
    private final AlertDialog dialogs;
    private String outputpath;

    public ShowBuy_VipDialog(final Context context) {
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_vip, null);
        // With setCancelable(false), the back key and outside touches do not close the dialog, so
        // one of the three views below must be tapped.
        dialogs = new AlertDialog.Builder(mContext,R.style.CommonDialogTheme)
                .setView(inflate)
                .setCancelable(false)
                .show();
        inflate.findViewById(R.id.viewWait).setOnClickListener(v -> {
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.viewClose).setOnClickListener(v -> {
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.viewVip).setOnClickListener(v -> {
            dialogs.dismiss();
        });



    }
}
