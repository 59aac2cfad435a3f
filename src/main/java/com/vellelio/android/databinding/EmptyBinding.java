/*
 * Wraps the empty layout, whose root is a FrameLayout with no children looked up, so bind only
 * checks the root and casts it.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellelio.android.R;

public final class EmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private EmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Inflated detached; the parent, if any, only shapes layout params, and attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this explicit check makes a null root fail here
        // with a named message instead of later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new EmptyBinding((FrameLayout) rootView);
    }
}
