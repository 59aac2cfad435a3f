/*
 * Shows a cancelable save dialog on construction and sets the free button's text from shareState.
 * It hides the ad option when the ad_isopen preference holds 0. Tapping viewVip, viewGG or
 * viewFree sends code 0, 1 or 2 to the listener and then dismisses the dialog.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellelio.android.R;
import com.vellelio.android.tools.SpUtils;

public class ShowSaveVideoDialog {
    private final Context mContext;
    private final AlertDialog dialogs;
    private String outputpath;

    /**
     * The listener is only called from click handlers, so it must be non-null by the time any of
     * the three views is tapped.
     */
    public ShowSaveVideoDialog(final Context context, int shareState, OnDiaClickListener mOnDiaClickListener) {
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_savevideo, null);
        dialogs = new AlertDialog.Builder(mContext, R.style.DefaultDialog)
                .setView(inflate)
                .setCancelable(true)
                .show();

        TextView textViewFree = (TextView) inflate.findViewById(R.id.viewFree);
        // Any positive shareState selects the first text; zero or negative selects the second, and
        // the background is the same in both cases.
        if (shareState > 0) {
            textViewFree.setText("使用微信分享好礼");
            textViewFree.setBackgroundResource(R.drawable.background_green);
        } else {
            textViewFree.setText("微信分享解锁");
            textViewFree.setBackgroundResource(R.drawable.background_green);
        }

        inflate.findViewById(R.id.viewVip).setOnClickListener(v -> {
            mOnDiaClickListener.onConfirmListener(0);
            dialogs.dismiss();
        });
        inflate.findViewById(R.id.viewGG).setOnClickListener(v -> {
            mOnDiaClickListener.onConfirmListener(1);
            dialogs.dismiss();
        });
        // When ad_isopen is unset, the default 0 applies, so the ad view stays hidden and cannot
        // be clicked; it only shows when a value other than 0 is stored.
        if (SpUtils.get("ad_isopen", 0).equals(0)) {
            inflate.findViewById(R.id.viewGG).setVisibility(View.GONE);
        } else {
            inflate.findViewById(R.id.viewGG).setVisibility(View.VISIBLE);
        }
        inflate.findViewById(R.id.viewFree).setOnClickListener(v -> {
            mOnDiaClickListener.onConfirmListener(2);
            dialogs.dismiss();
        });


    }


    public interface OnDiaClickListener {
        /**
         * Receives 0 for viewVip, 1 for viewGG and 2 for viewFree.
         */
        void onConfirmListener(int isOnn);
    }
}
