/*
 * Gives typed access to the app image, back control and title text of the activity_ban_ben layout.
 * Inflation passes the new tree to bind, which looks up app, im_back and view_title in that order.
 * The binding is built only if all three exist. Otherwise bind throws a NullPointerException for
 * the first missing id, so the lookup order decides which id the message reports.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivityBanBenBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView app;

    @NonNull
    public final RelativeLayout imBack;

    @NonNull
    public final TextView viewTitle;

    private ActivityBanBenBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView app,
            @NonNull RelativeLayout imBack, @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.app = app;
        this.imBack = imBack;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBanBenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBanBenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ban_ben, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBanBenBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.app;
            // findChildViewById searches inside rootView and returns the view as the type it is
            // assigned to. A view with this id that is not an ImageView fails with
            // ClassCastException instead of a missing-view error.
            ImageView app = ViewBindings.findChildViewById(rootView, id);
            if (app == null) {
                break missingId;
            }

            id = R.id.im_back;
            RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
            if (imBack == null) {
                break missingId;
            }

            id = R.id.view_title;
            TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // The cast requires a CoordinatorLayout at the layout root. Another root type passed
            // to bind throws ClassCastException, and this happens only after every child was
            // found.
            return new ActivityBanBenBinding((CoordinatorLayout) rootView, app, imBack, viewTitle);
        }
        // Turns the numeric id kept in id back into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
