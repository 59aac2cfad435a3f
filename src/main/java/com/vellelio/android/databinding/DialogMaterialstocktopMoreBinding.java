/*
 * Inflates the dialog_materialstocktop_more layout, or wraps an inflated one, and exposes its
 * LinearLayout root and four required children as final fields. Every inflate call finishes in
 * bind, and bind is the only path to the private constructor, so no instance holds a null
 * reference. bind checks cancelShare, viewBuyVip, viewFriend and viewFriends in that order and
 * reports the first one that is absent.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class DialogMaterialstocktopMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelShare;

    @NonNull
    public final ImageView viewBuyVip;

    @NonNull
    public final ImageView viewFriend;

    @NonNull
    public final ImageView viewFriends;

    /**
     * Private so that only bind, after every lookup has succeeded, can create an instance; it
     * stores its arguments without checks.
     */
    private DialogMaterialstocktopMoreBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView cancelShare,
                                              @NonNull ImageView viewBuyVip,
                                              @NonNull ImageView viewFriend,
                                              @NonNull ImageView viewFriends) {
        this.rootView = rootView;
        this.cancelShare = cancelShare;
        this.viewBuyVip = viewBuyVip;
        this.viewFriend = viewFriend;
        this.viewFriends = viewFriends;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaterialstocktopMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent is used and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaterialstocktopMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // With attachToRoot true, LayoutInflater would return the parent instead of the inflated
        // view, and bind would then search the wrong tree. Passing false keeps root as the
        // layout's own LinearLayout.
        View root = inflater.inflate(R.layout.dialog_materialstocktop_more, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null parent with attachToParent true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaterialstocktopMoreBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.cancelShare;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself, and returns null when none has this id.
            TextView cancelShare = ViewBindings.findChildViewById(rootView, id);
            if (cancelShare == null) {
                break missingId;
            }

            id = R.id.viewBuyVip;
            ImageView viewBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (viewBuyVip == null) {
                break missingId;
            }

            id = R.id.viewFriend;
            ImageView viewFriend = ViewBindings.findChildViewById(rootView, id);
            if (viewFriend == null) {
                break missingId;
            }

            id = R.id.viewFriends;
            ImageView viewFriends = ViewBindings.findChildViewById(rootView, id);
            if (viewFriends == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
            // returns.
            return new DialogMaterialstocktopMoreBinding((LinearLayout) rootView, cancelShare,
                    viewBuyVip, viewFriend, viewFriends);
        }
        // Example: if viewFriend is absent, the first two lookups pass and the third breaks out
        // with id still equal to R.id.viewFriend, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
