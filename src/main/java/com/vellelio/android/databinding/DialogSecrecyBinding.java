/*
 * Inflates the dialog_secrecy layout, or wraps an already inflated view, and exposes its
 * FrameLayout root, a MaterialButton and three TextViews as final fields. inflate hands the new
 * view to bind, which finds each child by id and then builds the instance through the private
 * constructor. If any child is missing, bind throws before construction, so the fields are never
 * null.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellelio.android.R;

public final class DialogSecrecyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * agreen is looked up as a MaterialButton; the other three children are TextViews.
     */
    @NonNull
    public final MaterialButton agreen;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYs;

    @NonNull
    public final TextView unagreen;

    private DialogSecrecyBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton agreen,
                                 @NonNull TextView tvTitle, @NonNull TextView tvYs,
                                 @NonNull TextView unagreen) {
        this.rootView = rootView;
        this.agreen = agreen;
        this.tvTitle = tvTitle;
        this.tvYs = tvYs;
        this.unagreen = unagreen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSecrecyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSecrecyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the dialog_secrecy root, which
        // bind needs to cast to FrameLayout.
        View root = inflater.inflate(R.layout.dialog_secrecy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSecrecyBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.agreen;
            MaterialButton agreen = ViewBindings.findChildViewById(rootView, id);
            if (agreen == null) {
                break missingId;
            }

            // Field and id names differ here: tvTitle is bound from R.id.tv_title and tvYs from
            // R.id.tv_ys.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_ys;
            TextView tvYs = ViewBindings.findChildViewById(rootView, id);
            if (tvYs == null) {
                break missingId;
            }

            id = R.id.unagreen;
            TextView unagreen = ViewBindings.findChildViewById(rootView, id);
            if (unagreen == null) {
                break missingId;
            }

            // Argument order must match the constructor: root, agreen, tvTitle, tvYs, unagreen.
            return new DialogSecrecyBinding((FrameLayout) rootView, agreen, tvTitle, tvYs, unagreen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
