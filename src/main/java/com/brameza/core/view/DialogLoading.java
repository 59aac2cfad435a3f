/*
 * Builds the whole loading dialog in code. A vertical, centred layout with a rounded translucent
 * background holds a spinner above a text label. The window's own background is made transparent
 * so only that rounded box shows. Touching outside does not close the dialog, and the text is set
 * later through setDialogLabel.
 */
package com.brameza.core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示框：转圈加一行文字。
 */
public class DialogLoading extends Dialog {
    /**
     * Protected so subclasses can append views, which then appear below the label.
     */
    protected final LinearLayout content;
    private final TextView label;

    public DialogLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes are dp values times screen density, e.g. 20 dp at density 3 gives 60 px of
        // padding.
        float dp = context.getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth((int) (120 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * dp);
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, (int) (10 * dp), 0, 0);
        content.addView(label);
        setContentView(content);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setDialogLabel(String text) {
        label.setText(text);
    }
}
