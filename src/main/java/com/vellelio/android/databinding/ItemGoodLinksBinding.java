/*
 * Binds the item_good_links layout, whose RelativeLayout root holds a TextView, two ImageViews and
 * a nested RelativeLayout, each found by id. inflate turns the layout resource into views and
 * hands the root to bind. bind looks up the four children in a fixed order and stops at the first
 * missing one, throwing with its resource name. On success it stores all four in final public
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ItemGoodLinksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView videoName1;

  @NonNull
  public final ImageView viewIm1;

  @NonNull
  public final ImageView viewImSelect;

  @NonNull
  public final RelativeLayout viewShow;

  private ItemGoodLinksBinding(@NonNull RelativeLayout rootView, @NonNull TextView videoName1,
      @NonNull ImageView viewIm1, @NonNull ImageView viewImSelect,
      @NonNull RelativeLayout viewShow) {
    this.rootView = rootView;
    this.videoName1 = videoName1;
    this.viewIm1 = viewIm1;
    this.viewImSelect = viewImSelect;
    this.viewShow = viewShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root for bind. Attaching
    // happens on the next lines only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_good_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodLinksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.videoName1;
      TextView videoName1 = ViewBindings.findChildViewById(rootView, id);
      if (videoName1 == null) {
        break missingId;
      }

      // The view_im_1 id is stored in the field viewIm1.
      id = R.id.view_im_1;
      ImageView viewIm1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIm1 == null) {
        break missingId;
      }

      id = R.id.viewImSelect;
      ImageView viewImSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewImSelect == null) {
        break missingId;
      }

      id = R.id.viewShow;
      RelativeLayout viewShow = ViewBindings.findChildViewById(rootView, id);
      if (viewShow == null) {
        break missingId;
      }

      // Binding a root that is not a RelativeLayout throws ClassCastException here, after all four
      // lookups succeed.
      return new ItemGoodLinksBinding((RelativeLayout) rootView, videoName1, viewIm1, viewImSelect,
          viewShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
