/*
 * Binds the splash screen's layout, exposing its children and the root itself as typed fields.
 * inflate creates the tree and hands it to bind, which looks up seven children by id and treats
 * the root as an eighth field. If any lookup fails, bind throws instead of returning a binding.
 * The root must be a CoordinatorLayout, and getRoot and viewALL return that same object.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button skipContainer;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final CoordinatorLayout viewALL;

  @NonNull
  public final RelativeLayout viewLogin;

  @NonNull
  public final LinearLayout viewLoginIn;

  @NonNull
  public final RelativeLayout viewLoginZH;

  @NonNull
  public final ImageView viewSlogan;

  @NonNull
  public final TextView viewTuiChu;

  private ActivitySplashBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button skipContainer, @NonNull FrameLayout splashContainer,
      @NonNull CoordinatorLayout viewALL, @NonNull RelativeLayout viewLogin,
      @NonNull LinearLayout viewLoginIn, @NonNull RelativeLayout viewLoginZH,
      @NonNull ImageView viewSlogan, @NonNull TextView viewTuiChu) {
    this.rootView = rootView;
    this.skipContainer = skipContainer;
    this.splashContainer = splashContainer;
    this.viewALL = viewALL;
    this.viewLogin = viewLogin;
    this.viewLoginIn = viewLoginIn;
    this.viewLoginZH = viewLoginZH;
    this.viewSlogan = viewSlogan;
    this.viewTuiChu = viewTuiChu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached tree. Without a parent, the root's layout params come only from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to generate layout params. Attaching happens below and only
    // when asked. Asking to attach with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any break, control skips to the error path with id holding the id of the lookup that just
    // failed.
    missingId: {
      id = R.id.skip_container;
      Button skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // viewALL is the root itself, so it is cast rather than searched for.
      // ViewBindings.findChildViewById searches only beneath the given view, so a lookup would not
      // find the root. This step leaves id unchanged, and a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout viewALL = (CoordinatorLayout) rootView;

      id = R.id.viewLogin;
      RelativeLayout viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      id = R.id.viewLoginIn;
      LinearLayout viewLoginIn = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginIn == null) {
        break missingId;
      }

      id = R.id.viewLoginZH;
      RelativeLayout viewLoginZH = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginZH == null) {
        break missingId;
      }

      id = R.id.viewSlogan;
      ImageView viewSlogan = ViewBindings.findChildViewById(rootView, id);
      if (viewSlogan == null) {
        break missingId;
      }

      id = R.id.viewTuiChu;
      TextView viewTuiChu = ViewBindings.findChildViewById(rootView, id);
      if (viewTuiChu == null) {
        break missingId;
      }

      // rootView and viewALL receive the same object, so getRoot() and viewALL are
      // interchangeable.
      return new ActivitySplashBinding((CoordinatorLayout) rootView, skipContainer, splashContainer,
          viewALL, viewLogin, viewLoginIn, viewLoginZH, viewSlogan, viewTuiChu);
    }
    // getResourceName turns the failing numeric id into a "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
