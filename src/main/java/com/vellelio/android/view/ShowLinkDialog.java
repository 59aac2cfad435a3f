/*
 * Shows a non-cancelable dialog with the given text in viewLink and reports the user's choice as
 * an int. viewStick sends 1 and viewClose sends 0, each after the dialog is dismissed.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellelio.android.R;

public class ShowLinkDialog {
    private final Context mContext;
    private final AlertDialog dialogs;
    private String outputpath;

    public ShowLinkDialog(final Context context, String string, OnDiaClickListener mOnDiaClickListener) {
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_link, null);
        dialogs = new AlertDialog.Builder(mContext, R.style.CommonDialogTheme)
                .setView(inflate)
                .setCancelable(false)
                .show();

        inflate.findViewById(R.id.viewStick).setOnClickListener(v -> {
            dialogs.dismiss();
            // The listener must be non-null, or this click throws a NullPointerException.
            mOnDiaClickListener.onConfirmListener(1);
        });
        inflate.findViewById(R.id.viewClose).setOnClickListener(v -> {
            dialogs.dismiss();
            mOnDiaClickListener.onConfirmListener(0);
        });

        TextView viewLink = inflate.findViewById(R.id.viewLink);
        viewLink.setText(string);
    }


    /**
     * isOnn is 1 for viewStick and 0 for viewClose.
     */
    public interface OnDiaClickListener {
        void onConfirmListener(int isOnn);
    }
}
