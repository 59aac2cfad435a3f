/*
 * Holds the settings screen's views so that code reaches them through typed fields rather than
 * repeated id lookups. Both inflate overloads create the layout and route it through bind, the one
 * place a binding is built. bind requires eight children and a CoordinatorLayout root, and fails
 * with an exception instead of returning a partly filled object. getRoot returns the same root
 * view bind received, which is what an activity or parent container displays.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout chgSkin;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final RelativeLayout viewBb;

  @NonNull
  public final RelativeLayout viewFW;

  @NonNull
  public final RelativeLayout viewTc;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final RelativeLayout viewYs;

  @NonNull
  public final RelativeLayout viexExit;

  private ActivitySettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout chgSkin, @NonNull RelativeLayout imBack,
      @NonNull RelativeLayout viewBb, @NonNull RelativeLayout viewFW,
      @NonNull RelativeLayout viewTc, @NonNull TextView viewTitle, @NonNull RelativeLayout viewYs,
      @NonNull RelativeLayout viexExit) {
    this.rootView = rootView;
    this.chgSkin = chgSkin;
    this.imBack = imBack;
    this.viewBb = viewBb;
    this.viewFW = viewFW;
    this.viewTc = viewTc;
    this.viewTitle = viewTitle;
    this.viewYs = viewYs;
    this.viexExit = viexExit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree. Because the parent is null, root layout params come only from
    // the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can generate fitting layout params. Attaching
    // is done separately so that bind always receives the layout's own root. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path. id is
    // reassigned before each search, so it always names the view whose lookup just failed.
    missingId: {
      id = R.id.chgSkin;
      RelativeLayout chgSkin = ViewBindings.findChildViewById(rootView, id);
      if (chgSkin == null) {
        break missingId;
      }

      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.viewBb;
      RelativeLayout viewBb = ViewBindings.findChildViewById(rootView, id);
      if (viewBb == null) {
        break missingId;
      }

      id = R.id.viewFW;
      RelativeLayout viewFW = ViewBindings.findChildViewById(rootView, id);
      if (viewFW == null) {
        break missingId;
      }

      id = R.id.viewTc;
      RelativeLayout viewTc = ViewBindings.findChildViewById(rootView, id);
      if (viewTc == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewYs;
      RelativeLayout viewYs = ViewBindings.findChildViewById(rootView, id);
      if (viewYs == null) {
        break missingId;
      }

      id = R.id.viexExit;
      RelativeLayout viexExit = ViewBindings.findChildViewById(rootView, id);
      if (viexExit == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A tree whose root is not a CoordinatorLayout
      // throws ClassCastException here.
      return new ActivitySettingBinding((CoordinatorLayout) rootView, chgSkin, imBack, viewBb,
          viewFW, viewTc, viewTitle, viewYs, viexExit);
    }
    // This is reached only through a break. The resource name, for example "package:id/entry", is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
