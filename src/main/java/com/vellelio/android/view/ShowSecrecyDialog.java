/*
 * Shows a non-cancelable consent dialog with agree and disagree buttons. Each button calls its
 * listener method and then dismisses the dialog. The text holds two colored, clickable spans that
 * each start AgreementActivity with a different string argument.
 */
package com.vellelio.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.vellelio.android.R;
import com.vellelio.android.activity.AgreementActivity;

public class ShowSecrecyDialog {
    private final Context mContext;
    private final AlertDialog dialogs;

    public ShowSecrecyDialog(final Context context, ShowSecrecyDialog.OnClickListener onClickListener) {
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_secrecy, null);
        dialogs = new AlertDialog.Builder(mContext, R.style.DefaultDialog)
                .setView(inflate)
                .setCancelable(false)
                .show();

        TextView agreementText = inflate.findViewById(R.id.tv_ys);
        SpannableStringBuilder spannableString;
        String content = "您可以查看完整版的《用户协议》和《隐私政策》";
        spannableString = new SpannableStringBuilder();
        spannableString.append(content);
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Uses the constructor's context, not the dialog's, to start the activity.
                AgreementActivity.startActivity(context,"服务协议");
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.startActivity(context,"隐私协议");
            }
        };
        // The offsets are character positions in content: 9 to 15 spans the first bracketed title,
        // including its brackets. 16 to 22 spans the second, after the one-character joiner. They
        // must be recomputed if the text changes.
        spannableString.setSpan(protocol, 9, 9 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy, 9 + 7, 9 + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e13071")), 9, 9 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e13071")), 9 + 7, 9 + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the shown text carries the color spans added after the first setText.
        agreementText.setText(spannableString);

        inflate.findViewById(R.id.agreen).setOnClickListener(v -> {
            // Here the callback runs before dismiss, the reverse of the other dialogs.
            onClickListener.OnAgreen();
            dialogs.dismiss();
        });

        inflate.findViewById(R.id.unagreen).setOnClickListener(v -> {
            onClickListener.OnUnAgreen();
            dialogs.dismiss();
        });
    }

    public interface OnClickListener {
        void OnAgreen();

        void OnUnAgreen();
    }
}
