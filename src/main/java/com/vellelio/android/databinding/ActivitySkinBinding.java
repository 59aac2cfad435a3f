/*
 * Binds the skin selection screen's layout, giving typed access to eleven required views,
 * including two RadioButtons and several ImageViews. Callers use inflate to build a fresh tree or
 * bind to wrap an existing one. Either way, bind checks every required child in a fixed order
 * before the private constructor stores them. A missing child produces a NullPointerException
 * naming its id, and a root that is not a CoordinatorLayout produces a ClassCastException. The
 * fields are final and set once, so a binding always refers to the tree it was created from.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivitySkinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final LinearLayout lineOne;

  @NonNull
  public final RelativeLayout lineOneLeft;

  @NonNull
  public final RelativeLayout skinBar;

  @NonNull
  public final ImageView skinBarBack;

  @NonNull
  public final ImageView skinBlack;

  @NonNull
  public final RadioButton skinBlackBtn;

  @NonNull
  public final TextView skinConfigTitle;

  @NonNull
  public final ImageView skinOrg;

  @NonNull
  public final RadioButton skinOrgBtn;

  @NonNull
  public final ImageView viewBg;

  private ActivitySkinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout imBack, @NonNull LinearLayout lineOne,
      @NonNull RelativeLayout lineOneLeft, @NonNull RelativeLayout skinBar,
      @NonNull ImageView skinBarBack, @NonNull ImageView skinBlack, @NonNull RadioButton skinBlackBtn,
      @NonNull TextView skinConfigTitle, @NonNull ImageView skinOrg,
      @NonNull RadioButton skinOrgBtn, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.lineOne = lineOne;
    this.lineOneLeft = lineOneLeft;
    this.skinBar = skinBar;
    this.skinBarBack = skinBarBack;
    this.skinBlack = skinBlack;
    this.skinBlackBtn = skinBlackBtn;
    this.skinConfigTitle = skinConfigTitle;
    this.skinOrg = skinOrg;
    this.skinOrgBtn = skinOrgBtn;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the tree is not added anywhere, and its root takes layout params only
    // from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, lets the inflater produce matching layout params. The actual
    // addView happens next, and only on request. Requesting attachment without a parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and stop at the first view that is not found. Because id is
    // updated before each search, it still holds the failing id when control leaves the block.
    missingId: {
      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.lineOne;
      LinearLayout lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineOneLeft;
      RelativeLayout lineOneLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineOneLeft == null) {
        break missingId;
      }

      id = R.id.skinBar;
      RelativeLayout skinBar = ViewBindings.findChildViewById(rootView, id);
      if (skinBar == null) {
        break missingId;
      }

      id = R.id.skinBarBack;
      ImageView skinBarBack = ViewBindings.findChildViewById(rootView, id);
      if (skinBarBack == null) {
        break missingId;
      }

      // The layout id skin_black maps to the camel-case field skinBlack. skin_org below maps to
      // skinOrg in the same way.
      id = R.id.skin_black;
      ImageView skinBlack = ViewBindings.findChildViewById(rootView, id);
      if (skinBlack == null) {
        break missingId;
      }

      id = R.id.skinBlackBtn;
      // The lookup's return type is taken from the local variable. If the view with this id is not
      // a RadioButton, the assignment throws ClassCastException.
      RadioButton skinBlackBtn = ViewBindings.findChildViewById(rootView, id);
      if (skinBlackBtn == null) {
        break missingId;
      }

      id = R.id.skinConfigTitle;
      TextView skinConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinConfigTitle == null) {
        break missingId;
      }

      id = R.id.skin_org;
      ImageView skinOrg = ViewBindings.findChildViewById(rootView, id);
      if (skinOrg == null) {
        break missingId;
      }

      id = R.id.skinOrgBtn;
      RadioButton skinOrgBtn = ViewBindings.findChildViewById(rootView, id);
      if (skinOrgBtn == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups succeed. The root cast can still fail
      // if the layout's root type changes.
      return new ActivitySkinBinding((CoordinatorLayout) rootView, imBack, lineOne, lineOneLeft,
          skinBar, skinBarBack, skinBlack, skinBlackBtn, skinConfigTitle, skinOrg, skinOrgBtn,
          viewBg);
    }
    // The resource name, in "package:type/entry" form, tells which required id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
