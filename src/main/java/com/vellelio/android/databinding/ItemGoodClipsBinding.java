/*
 * Binds the views of the item_good_clips layout. inflate builds the view tree from that layout
 * resource and passes its root to bind. bind looks up eleven required child views by id and stores
 * them, with the root LinearLayout, in the final fields of a new instance. Callers reach the
 * TextViews, the ImageView and the layout containers through the public fields, and the root
 * through getRoot. Both inflate overloads end in bind, so a missing id fails construction at once
 * with an exception naming it, and no field is ever left null.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ItemGoodClipsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout goodItemRelative;

  @NonNull
  public final TextView thumb;

  @NonNull
  public final LinearLayout thumbIcon;

  @NonNull
  public final LinearLayout videoBtn;

  @NonNull
  public final ImageView viewIm;

  @NonNull
  public final TextView viewMarketPrice;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewPrice;

  @NonNull
  public final TextView viewPriceName;

  @NonNull
  public final RelativeLayout viewShow;

  @NonNull
  public final LinearLayout vipFree;

  private ItemGoodClipsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout goodItemRelative, @NonNull TextView thumb,
      @NonNull LinearLayout thumbIcon, @NonNull LinearLayout videoBtn, @NonNull ImageView viewIm,
      @NonNull TextView viewMarketPrice, @NonNull TextView viewName, @NonNull TextView viewPrice,
      @NonNull TextView viewPriceName, @NonNull RelativeLayout viewShow,
      @NonNull LinearLayout vipFree) {
    this.rootView = rootView;
    this.goodItemRelative = goodItemRelative;
    this.thumb = thumb;
    this.thumbIcon = thumbIcon;
    this.videoBtn = videoBtn;
    this.viewIm = viewIm;
    this.viewMarketPrice = viewMarketPrice;
    this.viewName = viewName;
    this.viewPrice = viewPrice;
    this.viewPriceName = viewPriceName;
    this.viewShow = viewShow;
    this.vipFree = vipFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodClipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and gets no layout params from a
    // container; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent still supplies layout params, but
    // inflate then returns the layout root, which bind needs, rather than the parent. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_good_clips, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodClipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return and reaches the error path, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.goodItemRelative;
      RelativeLayout goodItemRelative = ViewBindings.findChildViewById(rootView, id);
      if (goodItemRelative == null) {
        break missingId;
      }

      id = R.id.thumb;
      TextView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbIcon;
      LinearLayout thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.videoBtn;
      LinearLayout videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      // Ids written with underscores, such as view_im, are stored in camelCase fields, such as
      // viewIm.
      id = R.id.view_im;
      ImageView viewIm = ViewBindings.findChildViewById(rootView, id);
      if (viewIm == null) {
        break missingId;
      }

      id = R.id.view_market_price;
      TextView viewMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketPrice == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_price;
      TextView viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.view_price_name;
      TextView viewPriceName = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceName == null) {
        break missingId;
      }

      id = R.id.viewShow;
      RelativeLayout viewShow = ViewBindings.findChildViewById(rootView, id);
      if (viewShow == null) {
        break missingId;
      }

      id = R.id.vipFree;
      LinearLayout vipFree = ViewBindings.findChildViewById(rootView, id);
      if (vipFree == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException, but only after all eleven lookups succeed.
      return new ItemGoodClipsBinding((LinearLayout) rootView, goodItemRelative, thumb, thumbIcon,
          videoBtn, viewIm, viewMarketPrice, viewName, viewPrice, viewPriceName, viewShow, vipFree);
    }
    // For example, if thumb is absent, id holds R.id.thumb and the message ends with its full
    // resource name, of the form package:id/thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
