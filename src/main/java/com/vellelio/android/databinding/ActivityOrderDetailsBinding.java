/*
 * Gives typed access to the seventeen required child views of the activity_order_details layout, a
 * mix of text views, image views and a RelativeLayout, plus the CoordinatorLayout root. Inflating
 * goes through the inflate overloads, which delegate to bind; bind may also be called on a root
 * built some other way. bind resolves each ID in turn, stops at the first one it cannot find and
 * throws an exception that names it, so a returned binding has all seventeen fields set. Nothing
 * in the object changes after construction.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type matches the cast bind applies to the inflated root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final TextView viewBdName;

  @NonNull
  public final TextView viewCode;

  @NonNull
  public final TextView viewCode2;

  @NonNull
  public final TextView viewCopy;

  @NonNull
  public final TextView viewCopy11;

  @NonNull
  public final TextView viewCopy2;

  @NonNull
  public final ImageView viewIm;

  @NonNull
  public final ImageView viewImCode;

  @NonNull
  public final ImageView viewJiaoC;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewOpenBd;

  @NonNull
  public final TextView viewOpenBd2;

  @NonNull
  public final TextView viewSaveIm;

  @NonNull
  public final TextView viewTips;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final TextView viewsubname;

  /**
   * Only bind calls this, and only after every one of its seventeen lookups produced a view, which
   * is what makes the NonNull annotations hold.
   */
  private ActivityOrderDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout imBack, @NonNull TextView viewBdName, @NonNull TextView viewCode,
      @NonNull TextView viewCode2, @NonNull TextView viewCopy, @NonNull TextView viewCopy11,
      @NonNull TextView viewCopy2, @NonNull ImageView viewIm, @NonNull ImageView viewImCode,
      @NonNull ImageView viewJiaoC, @NonNull TextView viewName, @NonNull TextView viewOpenBd,
      @NonNull TextView viewOpenBd2, @NonNull TextView viewSaveIm, @NonNull TextView viewTips,
      @NonNull TextView viewTitle, @NonNull TextView viewsubname) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.viewBdName = viewBdName;
    this.viewCode = viewCode;
    this.viewCode2 = viewCode2;
    this.viewCopy = viewCopy;
    this.viewCopy11 = viewCopy11;
    this.viewCopy2 = viewCopy2;
    this.viewIm = viewIm;
    this.viewImCode = viewImCode;
    this.viewJiaoC = viewJiaoC;
    this.viewName = viewName;
    this.viewOpenBd = viewOpenBd;
    this.viewOpenBd2 = viewOpenBd2;
    this.viewSaveIm = viewSaveIm;
    this.viewTips = viewTips;
    this.viewTitle = viewTitle;
    this.viewsubname = viewsubname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than the parent.
    // The parent still lends layout parameters, and the optional attach follows below.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. On the first null, break skips the rest of
    // the block and id keeps the failing ID; for example, if viewImCode is absent, the lookups
    // from viewJiaoC onward never run.
    missingId: {
      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.viewBdName;
      TextView viewBdName = ViewBindings.findChildViewById(rootView, id);
      if (viewBdName == null) {
        break missingId;
      }

      id = R.id.viewCode;
      TextView viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.viewCode2;
      TextView viewCode2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCode2 == null) {
        break missingId;
      }

      id = R.id.viewCopy;
      TextView viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewCopy11;
      TextView viewCopy11 = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy11 == null) {
        break missingId;
      }

      id = R.id.viewCopy2;
      TextView viewCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy2 == null) {
        break missingId;
      }

      id = R.id.viewIm;
      // The generic result is cast to the declared type, so a view with this ID that is not an
      // ImageView throws ClassCastException rather than taking the missing-view path.
      ImageView viewIm = ViewBindings.findChildViewById(rootView, id);
      if (viewIm == null) {
        break missingId;
      }

      id = R.id.viewImCode;
      ImageView viewImCode = ViewBindings.findChildViewById(rootView, id);
      if (viewImCode == null) {
        break missingId;
      }

      id = R.id.viewJiaoC;
      ImageView viewJiaoC = ViewBindings.findChildViewById(rootView, id);
      if (viewJiaoC == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.viewOpenBd;
      TextView viewOpenBd = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenBd == null) {
        break missingId;
      }

      id = R.id.viewOpenBd2;
      TextView viewOpenBd2 = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenBd2 == null) {
        break missingId;
      }

      id = R.id.viewSaveIm;
      TextView viewSaveIm = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveIm == null) {
        break missingId;
      }

      id = R.id.viewTips;
      TextView viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewsubname;
      TextView viewsubname = ViewBindings.findChildViewById(rootView, id);
      if (viewsubname == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a CoordinatorLayout; a different root class
      // fails here with ClassCastException.
      return new ActivityOrderDetailsBinding((CoordinatorLayout) rootView, imBack, viewBdName,
          viewCode, viewCode2, viewCopy, viewCopy11, viewCopy2, viewIm, viewImCode, viewJiaoC,
          viewName, viewOpenBd, viewOpenBd2, viewSaveIm, viewTips, viewTitle, viewsubname);
    }
    // Runs only after a break; getResourceName turns the integer ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
