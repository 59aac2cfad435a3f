/*
 * Holds typed references to the views of the clear layout: three title texts, a second title, two
 * images, two linear and two relative containers, and the CoordinatorLayout root. The one-argument
 * inflate calls the three-argument one, which calls bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when every lookup succeeds. If any lookup fails, it
 * throws an exception naming the ID that could not be found. Callers must therefore keep every
 * listed ID present in the layout, or binding fails.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

/**
 * A view binding of the {@code fragment_claer.xml} layout.
 */
public final class FragmentClaerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView clearTitleOne;

  @NonNull
  public final TextView clearTitleThree;

  @NonNull
  public final TextView clearTitleTwo;

  /**
   * Same object as rootView, because bind fills it with the cast root and does not look it up by
   * ID.
   */
  @NonNull
  public final CoordinatorLayout frameClear;

  @NonNull
  public final LinearLayout selectImage;

  @NonNull
  public final RelativeLayout selectVideoLinks;

  @NonNull
  public final LinearLayout selectVideol;

  @NonNull
  public final TextView tvClearTitle;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final RelativeLayout viewWeb;

  @NonNull
  public final ImageView yiwenIcon;

  private FragmentClaerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView clearTitleOne, @NonNull TextView clearTitleThree,
      @NonNull TextView clearTitleTwo, @NonNull CoordinatorLayout frameClear,
      @NonNull LinearLayout selectImage, @NonNull RelativeLayout selectVideoLinks,
      @NonNull LinearLayout selectVideol, @NonNull TextView tvClearTitle, @NonNull ImageView viewBg,
      @NonNull RelativeLayout viewWeb, @NonNull ImageView yiwenIcon) {
    this.rootView = rootView;
    this.clearTitleOne = clearTitleOne;
    this.clearTitleThree = clearTitleThree;
    this.clearTitleTwo = clearTitleTwo;
    this.frameClear = frameClear;
    this.selectImage = selectImage;
    this.selectVideoLinks = selectVideoLinks;
    this.selectVideol = selectVideol;
    this.tvClearTitle = tvClearTitle;
    this.viewBg = viewBg;
    this.viewWeb = viewWeb;
    this.yiwenIcon = yiwenIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when attaching, so the returned view is the inflated root
    // and not parent; the parent is still used for layout params, and attaching happens by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_claer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaerBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a failed lookup the code below the block
    // can name exactly that view.
    int id;
    // Every successful path returns inside this labeled block, so control only falls out of it
    // through a break after a lookup returned null.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // order is reported; a view found with the wrong type fails with a ClassCastException
      // instead.
      id = R.id.clear_titleOne;
      TextView clearTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (clearTitleOne == null) {
        break missingId;
      }

      id = R.id.clear_titleThree;
      TextView clearTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (clearTitleThree == null) {
        break missingId;
      }

      id = R.id.clear_titleTwo;
      TextView clearTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (clearTitleTwo == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own ID could not be found
      // that way; the root is cast directly and throws ClassCastException if it is not a
      // CoordinatorLayout.
      CoordinatorLayout frameClear = (CoordinatorLayout) rootView;

      id = R.id.select_image;
      LinearLayout selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.select_video_links;
      RelativeLayout selectVideoLinks = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoLinks == null) {
        break missingId;
      }

      id = R.id.select_videol;
      LinearLayout selectVideol = ViewBindings.findChildViewById(rootView, id);
      if (selectVideol == null) {
        break missingId;
      }

      id = R.id.tv_clear_title;
      TextView tvClearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_web;
      RelativeLayout viewWeb = ViewBindings.findChildViewById(rootView, id);
      if (viewWeb == null) {
        break missingId;
      }

      id = R.id.yiwenIcon;
      ImageView yiwenIcon = ViewBindings.findChildViewById(rootView, id);
      if (yiwenIcon == null) {
        break missingId;
      }

      return new FragmentClaerBinding((CoordinatorLayout) rootView, clearTitleOne, clearTitleThree,
          clearTitleTwo, frameClear, selectImage, selectVideoLinks, selectVideol, tvClearTitle,
          viewBg, viewWeb, yiwenIcon);
    }
    // getResourceName turns the numeric ID into its full resource name, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
