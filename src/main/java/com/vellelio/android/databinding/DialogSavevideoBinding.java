/*
 * Inflates the dialog_savevideo layout, or wraps an inflated view, and keeps its FrameLayout root
 * and four TextView children as final fields. inflate passes the newly inflated view to bind, and
 * bind is the only way to obtain an instance. bind requires all four children, looks them up in
 * field order, and otherwise throws with the missing id's name.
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

import com.vellelio.android.R;

public final class DialogSavevideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is final and set once in the constructor. Callers can change these view
     * objects but cannot replace them.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView viewFree;

    @NonNull
    public final TextView viewGG;

    @NonNull
    public final TextView viewVip;

    private DialogSavevideoBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle,
                                   @NonNull TextView viewFree, @NonNull TextView viewGG,
                                   @NonNull TextView viewVip) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewFree = viewFree;
        this.viewGG = viewGG;
        this.viewVip = viewVip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSavevideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSavevideoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent, when given, is used only to build layout params during inflation; attaching
        // is a separate step.
        View root = inflater.inflate(R.layout.dialog_savevideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSavevideoBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        // There is no loop here; break missingId exits the block, so the return below is skipped
        // only when a lookup fails.
        missingId:
        {
            id = R.id.tvTitle;
            // findChildViewById is generic and its result is cast to the variable's type. A child
            // with this id that is not a TextView therefore throws ClassCastException instead of
            // breaking out.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewFree;
            TextView viewFree = ViewBindings.findChildViewById(rootView, id);
            if (viewFree == null) {
                break missingId;
            }

            id = R.id.viewGG;
            TextView viewGG = ViewBindings.findChildViewById(rootView, id);
            if (viewGG == null) {
                break missingId;
            }

            id = R.id.viewVip;
            TextView viewVip = ViewBindings.findChildViewById(rootView, id);
            if (viewVip == null) {
                break missingId;
            }

            return new DialogSavevideoBinding((FrameLayout) rootView, tvTitle, viewFree, viewGG,
                    viewVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with NullPointerException, and no binding is returned in
        // that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
