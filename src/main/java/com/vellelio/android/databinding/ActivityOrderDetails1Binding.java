/*
 * Gives typed access to the ten required child views of the activity_order_details1 layout, along
 * with its CoordinatorLayout root. The inflate overloads produce a root from that layout and hand
 * it to bind, and bind can also wrap a root inflated elsewhere. bind checks the views one at a
 * time in declaration order and returns a binding only when every lookup succeeds, so a binding
 * never holds a null field. The first lookup that fails ends the search and becomes an exception
 * carrying that ID's resource name.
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

public final class ActivityOrderDetails1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final TextView viewAddName;

  @NonNull
  public final TextView viewCopy;

  @NonNull
  public final TextView viewCopy1;

  @NonNull
  public final ImageView viewIm;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final TextView viewTQName;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final TextView viewYSCode;

  @NonNull
  public final TextView viewsubname;

  /**
   * Private, so bind is the only way in, and bind calls it only after all ten lookups returned
   * non-null views.
   */
  private ActivityOrderDetails1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout imBack, @NonNull TextView viewAddName, @NonNull TextView viewCopy,
      @NonNull TextView viewCopy1, @NonNull ImageView viewIm, @NonNull TextView viewName,
      @NonNull TextView viewTQName, @NonNull TextView viewTitle, @NonNull TextView viewYSCode,
      @NonNull TextView viewsubname) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.viewAddName = viewAddName;
    this.viewCopy = viewCopy;
    this.viewCopy1 = viewCopy1;
    this.viewIm = viewIm;
    this.viewName = viewName;
    this.viewTQName = viewTQName;
    this.viewTitle = viewTitle;
    this.viewYSCode = viewYSCode;
    this.viewsubname = viewsubname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetails1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which yields a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetails1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent; attaching,
    // when requested, is done right after.
    View root = inflater.inflate(R.layout.activity_order_details1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetails1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, and id then holds that view's ID. For
    // example, a missing viewTitle stops the search before viewYSCode and viewsubname are looked
    // up.
    missingId: {
      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.viewAddName;
      TextView viewAddName = ViewBindings.findChildViewById(rootView, id);
      if (viewAddName == null) {
        break missingId;
      }

      id = R.id.viewCopy;
      TextView viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewCopy1;
      TextView viewCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy1 == null) {
        break missingId;
      }

      id = R.id.viewIm;
      // findChildViewById is generic, so its result is cast to the declared ImageView type. A view
      // with this ID of another class throws ClassCastException instead of being reported as
      // missing.
      ImageView viewIm = ViewBindings.findChildViewById(rootView, id);
      if (viewIm == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.viewTQName;
      TextView viewTQName = ViewBindings.findChildViewById(rootView, id);
      if (viewTQName == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewYSCode;
      TextView viewYSCode = ViewBindings.findChildViewById(rootView, id);
      if (viewYSCode == null) {
        break missingId;
      }

      id = R.id.viewsubname;
      TextView viewsubname = ViewBindings.findChildViewById(rootView, id);
      if (viewsubname == null) {
        break missingId;
      }

      return new ActivityOrderDetails1Binding((CoordinatorLayout) rootView, imBack, viewAddName,
          viewCopy, viewCopy1, viewIm, viewName, viewTQName, viewTitle, viewYSCode, viewsubname);
    }
    // Only reached after a break; the resource name makes the message readable instead of showing
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
