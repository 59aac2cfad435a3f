/*
 * Binds the activity_img_dwon layout to fifteen required views and its CoordinatorLayout root.
 * inflate creates the view tree from that layout and hands it to bind. bind resolves every ID in
 * declaration order, and the private constructor copies the results into public final fields.
 * Lookup stops at the first missing view, which is reported through a NullPointerException, so an
 * instance exists only when all fifteen were found. Callers hold the binding and read its fields;
 * nothing is cached between calls.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.vellelio.android.view.ProgressButton;

/**
 * Final with a private constructor, so bind is the only way to create an instance.
 */
public final class ActivityImgDwonBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * albumBtn, shareBtn and thumbBtn are ImageViews bound separately from the RelativeLayouts
     * albumLayout, shareLayout and thumbLayout; the binding records no parent-child relation
     * between them.
     */
    @NonNull
    public final ImageView albumBtn;

    @NonNull
    public final RelativeLayout albumLayout;

    @NonNull
    public final LinearLayout buttonGroup;

    /**
     * copyTitle is the only Button in this binding; the layout must declare a Button, or a
     * subclass of it, at this ID.
     */
    @NonNull
    public final Button copyTitle;

    @NonNull
    public final TextView detailThumb;

    @NonNull
    public final TextView hdbottom;

    @NonNull
    public final RelativeLayout imBack;

    @NonNull
    public final ImageView shareBtn;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final ImageView thumbBtn;

    @NonNull
    public final RelativeLayout thumbLayout;

    @NonNull
    public final LinearLayout titleLinearLayout;

    @NonNull
    public final RecyclerView viewRecyclerView;

    /**
     * ProgressButton comes from com.vellelio.android.view; the view at R.id.viewSave must be that
     * class.
     */
    @NonNull
    public final ProgressButton viewSave;

    @NonNull
    public final TextView viewTitle;

    /**
     * Assigns without validation. Arguments arrive positionally from bind and several share a type
     * (four RelativeLayouts, three TextViews), so a swapped order would still compile but bind the
     * wrong views.
     */
    private ActivityImgDwonBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView albumBtn,
        @NonNull RelativeLayout albumLayout, @NonNull LinearLayout buttonGroup,
        @NonNull Button copyTitle, @NonNull TextView detailThumb, @NonNull TextView hdbottom,
        @NonNull RelativeLayout imBack, @NonNull ImageView shareBtn,
        @NonNull RelativeLayout shareLayout, @NonNull ImageView thumbBtn,
        @NonNull RelativeLayout thumbLayout, @NonNull LinearLayout titleLinearLayout,
        @NonNull RecyclerView viewRecyclerView, @NonNull ProgressButton viewSave,
        @NonNull TextView viewTitle) {
      this.rootView = rootView;
      this.albumBtn = albumBtn;
      this.albumLayout = albumLayout;
      this.buttonGroup = buttonGroup;
      this.copyTitle = copyTitle;
      this.detailThumb = detailThumb;
      this.hdbottom = hdbottom;
      this.imBack = imBack;
      this.shareBtn = shareBtn;
      this.shareLayout = shareLayout;
      this.thumbBtn = thumbBtn;
      this.thumbLayout = thumbLayout;
      this.titleLinearLayout = titleLinearLayout;
      this.viewRecyclerView = viewRecyclerView;
      this.viewSave = viewSave;
      this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      // Returns the root that bind received, not a new or copied view.
      return rootView;
    }

    @NonNull
    public static ActivityImgDwonBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout_ attributes do not become LayoutParams.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImgDwonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the returned view is the layout root; a non-null parent is
      // used only to build LayoutParams.
      View root = inflater.inflate(R.layout.activity_img_dwon, parent, false);
      // parent must be non-null when attachToParent is true, because addView is called on it and
      // appends the root as the last child.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityImgDwonBinding bind(@NonNull View rootView) {
      // Updated before every lookup, so after a break it holds the ID of the first view that was
      // not found.
      int id;
      missingId: {
        id = R.id.albumBtn;
        // The generic result is cast to ImageView on assignment, so a view of another class at
        // this ID throws ClassCastException rather than being treated as missing.
        ImageView albumBtn = ViewBindings.findChildViewById(rootView, id);
        if (albumBtn == null) {
          break missingId;
        }

        id = R.id.albumLayout;
        RelativeLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
        if (albumLayout == null) {
          break missingId;
        }

        id = R.id.buttonGroup;
        LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
        if (buttonGroup == null) {
          break missingId;
        }

        id = R.id.copyTitle;
        Button copyTitle = ViewBindings.findChildViewById(rootView, id);
        if (copyTitle == null) {
          break missingId;
        }

        id = R.id.detailThumb;
        TextView detailThumb = ViewBindings.findChildViewById(rootView, id);
        if (detailThumb == null) {
          break missingId;
        }

        id = R.id.hdbottom;
        TextView hdbottom = ViewBindings.findChildViewById(rootView, id);
        if (hdbottom == null) {
          break missingId;
        }

        id = R.id.imBack;
        RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
        if (imBack == null) {
          break missingId;
        }

        id = R.id.shareBtn;
        ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
        if (shareBtn == null) {
          break missingId;
        }

        id = R.id.shareLayout;
        RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
        if (shareLayout == null) {
          break missingId;
        }

        id = R.id.thumbBtn;
        ImageView thumbBtn = ViewBindings.findChildViewById(rootView, id);
        if (thumbBtn == null) {
          break missingId;
        }

        id = R.id.thumbLayout;
        RelativeLayout thumbLayout = ViewBindings.findChildViewById(rootView, id);
        if (thumbLayout == null) {
          break missingId;
        }

        id = R.id.titleLinearLayout;
        LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLinearLayout == null) {
          break missingId;
        }

        id = R.id.viewRecyclerView;
        RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (viewRecyclerView == null) {
          break missingId;
        }

        id = R.id.viewSave;
        ProgressButton viewSave = ViewBindings.findChildViewById(rootView, id);
        if (viewSave == null) {
          break missingId;
        }

        id = R.id.viewTitle;
        TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
        if (viewTitle == null) {
          break missingId;
        }

        // Reached only when all fifteen lookups succeeded; the root cast fails if the layout's top
        // element is not a CoordinatorLayout.
        return new ActivityImgDwonBinding((CoordinatorLayout) rootView, albumBtn, albumLayout,
            buttonGroup, copyTitle, detailThumb, hdbottom, imBack, shareBtn, shareLayout, thumbBtn,
            thumbLayout, titleLinearLayout, viewRecyclerView, viewSave, viewTitle);
      }
      // For example, if hdbottom and viewTitle are both absent, the lookups stop at hdbottom, so
      // only its resource name appears in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
