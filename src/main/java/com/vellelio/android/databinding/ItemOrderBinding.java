/*
 * Binds the item_order layout: a LinearLayout root with four TextViews and one ImageView, each
 * found by id. Either inflate overload builds the views from the layout resource and passes the
 * root to bind. bind looks up the five children in a fixed order and throws on the first missing
 * one, naming its resource. Otherwise it stores all five in final public fields for callers to
 * read.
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

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewCheck;

  @NonNull
  public final ImageView viewIm;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewTime;

  @NonNull
  public final TextView viewsubname;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView viewCheck,
      @NonNull ImageView viewIm, @NonNull TextView viewName, @NonNull TextView viewTime,
      @NonNull TextView viewsubname) {
    this.rootView = rootView;
    this.viewCheck = viewCheck;
    this.viewIm = viewIm;
    this.viewName = viewName;
    this.viewTime = viewTime;
    this.viewsubname = viewsubname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so inflate returns the layout root. Attachment follows only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and leaves id naming the lookup that
    // returned null. For example, a layout lacking viewTime fails on the fourth lookup, with id
    // equal to R.id.viewTime.
    missingId: {
      id = R.id.viewCheck;
      TextView viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      id = R.id.view_im;
      ImageView viewIm = ViewBindings.findChildViewById(rootView, id);
      if (viewIm == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.viewTime;
      TextView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.viewsubname;
      TextView viewsubname = ViewBindings.findChildViewById(rootView, id);
      if (viewsubname == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemOrderBinding((LinearLayout) rootView, viewCheck, viewIm, viewName, viewTime,
          viewsubname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
