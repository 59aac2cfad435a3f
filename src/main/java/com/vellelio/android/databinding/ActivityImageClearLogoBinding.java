/*
 * Binds the activity_image_clear_logo layout to five required views plus its CoordinatorLayout
 * root. inflate builds the tree and passes it to bind. bind looks each view up by ID in a fixed
 * order and throws on the first one missing, so a constructed instance always holds non-null
 * references.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.vellelio.android.view.CutView;
import com.vellelio.android.view.ProgressButton;

public final class ActivityImageClearLogoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * CutView and ProgressButton are project classes from com.vellelio.android.view. The layout
     * must use exactly these classes at their IDs, or the typed lookup fails with
     * ClassCastException.
     */
    @NonNull
    public final CutView cvVideo;

    @NonNull
    public final RelativeLayout imBack;

    @NonNull
    public final ImageView mImageView;

    @NonNull
    public final RelativeLayout viewRL;

    @NonNull
    public final ProgressButton viewSaves;

    private ActivityImageClearLogoBinding(@NonNull CoordinatorLayout rootView,
        @NonNull CutView cvVideo, @NonNull RelativeLayout imBack, @NonNull ImageView mImageView,
        @NonNull RelativeLayout viewRL, @NonNull ProgressButton viewSaves) {
      this.rootView = rootView;
      this.cvVideo = cvVideo;
      this.imBack = imBack;
      this.mImageView = mImageView;
      this.viewRL = viewRL;
      this.viewSaves = viewSaves;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityImageClearLogoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageClearLogoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching so the layout's own root is returned; a non-null parent only
      // supplies its LayoutParams.
      View root = inflater.inflate(R.layout.activity_image_clear_logo, parent, false);
      // attachToParent true requires a non-null parent, since addView is called on it.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityImageClearLogoBinding bind(@NonNull View rootView) {
      int id;
      // Each break leaves id set to the lookup that failed. For example, if only viewSaves is
      // missing, the first four lookups succeed, id is R.id.viewSaves, and the message names that
      // resource.
      missingId: {
        id = R.id.cvVideo;
        CutView cvVideo = ViewBindings.findChildViewById(rootView, id);
        if (cvVideo == null) {
          break missingId;
        }

        id = R.id.imBack;
        RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
        if (imBack == null) {
          break missingId;
        }

        id = R.id.mImageView;
        ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
        if (mImageView == null) {
          break missingId;
        }

        id = R.id.viewRL;
        RelativeLayout viewRL = ViewBindings.findChildViewById(rootView, id);
        if (viewRL == null) {
          break missingId;
        }

        id = R.id.viewSaves;
        ProgressButton viewSaves = ViewBindings.findChildViewById(rootView, id);
        if (viewSaves == null) {
          break missingId;
        }

        // The cast requires the layout root to be a CoordinatorLayout, matching the type getRoot
        // returns.
        return new ActivityImageClearLogoBinding((CoordinatorLayout) rootView, cvVideo, imBack,
            mImageView, viewRL, viewSaves);
      }
      // getResourceName gives the full package:type/entry form of the ID for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
