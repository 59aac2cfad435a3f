/*
 * Binds the activity_check_img layout, whose root is a RelativeLayout, to typed fields for two
 * text views and a ViewPager. Inflating hands the tree to bind, which looks up view_f_h,
 * view_pager and view_text in that order. A binding is returned only if all three exist; otherwise
 * bind throws a NullPointerException naming the first one absent.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.vellelio.android.R;

public final class ActivityCheckImgBinding implements ViewBinding {
    /**
     * Unlike the other bindings, this root is a RelativeLayout, and getRoot returns it as that
     * type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView viewFH;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView viewText;

    private ActivityCheckImgBinding(@NonNull RelativeLayout rootView, @NonNull TextView viewFH,
            @NonNull ViewPager viewPager, @NonNull TextView viewText) {
        this.rootView = rootView;
        this.viewFH = viewFH;
        this.viewPager = viewPager;
        this.viewText = viewText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; with attachToParent true the parent must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.activity_check_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckImgBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.view_f_h;
            TextView viewFH = ViewBindings.findChildViewById(rootView, id);
            if (viewFH == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The view under this id must be an androidx ViewPager. Another pager class with the
            // same id fails the assignment with ClassCastException.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_text;
            TextView viewText = ViewBindings.findChildViewById(rootView, id);
            if (viewText == null) {
                break missingId;
            }

            // bind casts the root to RelativeLayout, so a tree with any other root type fails here
            // after every child lookup has succeeded.
            return new ActivityCheckImgBinding((RelativeLayout) rootView, viewFH, viewPager, viewText);
        }
        // Turns the missing numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
