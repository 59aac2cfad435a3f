/*
 * Wraps the fragment_mime layout in final references to its CoordinatorLayout root and the child
 * views the code uses. Either inflate overload inflates the layout without attaching it, adds it
 * to a parent only when asked, and passes the result to bind. bind looks up each required child by
 * id in a fixed order and hands them all to the private constructor. If any child is absent, bind
 * stops at the first one and throws a NullPointerException naming its resource, so a returned
 * binding never holds a null field.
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
 * Instances are built only by bind, after every lookup has succeeded; all fields are final, so a
 * binding keeps pointing at the same views for its whole life.
 */
public final class FragmentMimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to CoordinatorLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View colorLine0;

  @NonNull
  public final View colorLine1;

  @NonNull
  public final View colorLine3;

  @NonNull
  public final View colorLine4;

  @NonNull
  public final View colorLine5;

  @NonNull
  public final View colorLine6;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root itself rather
   * than by searching for a child.
   */
  @NonNull
  public final CoordinatorLayout fragmentMine;

  @NonNull
  public final TextView memeber;

  @NonNull
  public final LinearLayout mineTools;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView unlockTxt;

  @NonNull
  public final TextView version;

  @NonNull
  public final RelativeLayout viewBanben;

  @NonNull
  public final ImageView viewBgMine;

  @NonNull
  public final RelativeLayout viewBuyVip;

  @NonNull
  public final TextView viewExpire;

  @NonNull
  public final RelativeLayout viewFeedBack;

  @NonNull
  public final TextView viewLevle;

  @NonNull
  public final RelativeLayout viewOrder;

  @NonNull
  public final RelativeLayout viewShare;

  @NonNull
  public final RelativeLayout viewSz;

  @NonNull
  public final ImageView viewTopBg;

  @NonNull
  public final ImageView viewUserImg;

  @NonNull
  public final TextView viewUserName;

  /**
   * Only stores its arguments; the parameter order must match the call at the end of bind, since
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentMimeBinding(@NonNull CoordinatorLayout rootView, @NonNull View colorLine0,
      @NonNull View colorLine1, @NonNull View colorLine3, @NonNull View colorLine4,
      @NonNull View colorLine5, @NonNull View colorLine6, @NonNull CoordinatorLayout fragmentMine,
      @NonNull TextView memeber, @NonNull LinearLayout mineTools, @NonNull TextView order,
      @NonNull TextView question, @NonNull TextView setting, @NonNull TextView share,
      @NonNull TextView unlockTxt, @NonNull TextView version, @NonNull RelativeLayout viewBanben,
      @NonNull ImageView viewBgMine, @NonNull RelativeLayout viewBuyVip,
      @NonNull TextView viewExpire, @NonNull RelativeLayout viewFeedBack,
      @NonNull TextView viewLevle, @NonNull RelativeLayout viewOrder,
      @NonNull RelativeLayout viewShare, @NonNull RelativeLayout viewSz,
      @NonNull ImageView viewTopBg, @NonNull ImageView viewUserImg,
      @NonNull TextView viewUserName) {
    this.rootView = rootView;
    this.colorLine0 = colorLine0;
    this.colorLine1 = colorLine1;
    this.colorLine3 = colorLine3;
    this.colorLine4 = colorLine4;
    this.colorLine5 = colorLine5;
    this.colorLine6 = colorLine6;
    this.fragmentMine = fragmentMine;
    this.memeber = memeber;
    this.mineTools = mineTools;
    this.order = order;
    this.question = question;
    this.setting = setting;
    this.share = share;
    this.unlockTxt = unlockTxt;
    this.version = version;
    this.viewBanben = viewBanben;
    this.viewBgMine = viewBgMine;
    this.viewBuyVip = viewBuyVip;
    this.viewExpire = viewExpire;
    this.viewFeedBack = viewFeedBack;
    this.viewLevle = viewLevle;
    this.viewOrder = viewOrder;
    this.viewShare = viewShare;
    this.viewSz = viewSz;
    this.viewTopBg = viewTopBg;
    this.viewUserImg = viewUserImg;
    this.viewUserName = viewUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so the root's layout_
   * attributes from the XML are dropped and the caller must place the view itself.
   */
  @NonNull
  public static FragmentMimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_mime, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentMimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the view not found;
    // if both order and version were absent, order would be reported because it is checked first.
    missingId: {
      id = R.id.color_line_0;
      // The return type is inferred from the assignment, so a view with this id but another class
      // throws ClassCastException here instead of reaching the break.
      View colorLine0 = ViewBindings.findChildViewById(rootView, id);
      if (colorLine0 == null) {
        break missingId;
      }

      id = R.id.color_line_1;
      View colorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (colorLine1 == null) {
        break missingId;
      }

      id = R.id.color_line_3;
      View colorLine3 = ViewBindings.findChildViewById(rootView, id);
      if (colorLine3 == null) {
        break missingId;
      }

      id = R.id.color_line_4;
      View colorLine4 = ViewBindings.findChildViewById(rootView, id);
      if (colorLine4 == null) {
        break missingId;
      }

      id = R.id.color_line_5;
      View colorLine5 = ViewBindings.findChildViewById(rootView, id);
      if (colorLine5 == null) {
        break missingId;
      }

      id = R.id.color_line_6;
      View colorLine6 = ViewBindings.findChildViewById(rootView, id);
      if (colorLine6 == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check; a root that is not a
      // CoordinatorLayout throws ClassCastException here, before any later child is searched.
      CoordinatorLayout fragmentMine = (CoordinatorLayout) rootView;

      id = R.id.memeber;
      TextView memeber = ViewBindings.findChildViewById(rootView, id);
      if (memeber == null) {
        break missingId;
      }

      id = R.id.mine_tools;
      LinearLayout mineTools = ViewBindings.findChildViewById(rootView, id);
      if (mineTools == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.unlock_txt;
      TextView unlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (unlockTxt == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.view_banben;
      RelativeLayout viewBanben = ViewBindings.findChildViewById(rootView, id);
      if (viewBanben == null) {
        break missingId;
      }

      id = R.id.view_bg_mine;
      ImageView viewBgMine = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMine == null) {
        break missingId;
      }

      id = R.id.view_buy_vip;
      RelativeLayout viewBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyVip == null) {
        break missingId;
      }

      id = R.id.view_expire;
      TextView viewExpire = ViewBindings.findChildViewById(rootView, id);
      if (viewExpire == null) {
        break missingId;
      }

      id = R.id.view_feed_back;
      RelativeLayout viewFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedBack == null) {
        break missingId;
      }

      id = R.id.view_levle;
      TextView viewLevle = ViewBindings.findChildViewById(rootView, id);
      if (viewLevle == null) {
        break missingId;
      }

      id = R.id.view_order;
      RelativeLayout viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.view_share;
      RelativeLayout viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.view_sz;
      RelativeLayout viewSz = ViewBindings.findChildViewById(rootView, id);
      if (viewSz == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      ImageView viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.view_user_img;
      ImageView viewUserImg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserImg == null) {
        break missingId;
      }

      id = R.id.view_user_name;
      TextView viewUserName = ViewBindings.findChildViewById(rootView, id);
      if (viewUserName == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the second cast of rootView yields
      // the same object as fragmentMine.
      return new FragmentMimeBinding((CoordinatorLayout) rootView, colorLine0, colorLine1,
          colorLine3, colorLine4, colorLine5, colorLine6, fragmentMine, memeber, mineTools, order,
          question, setting, share, unlockTxt, version, viewBanben, viewBgMine, viewBuyVip,
          viewExpire, viewFeedBack, viewLevle, viewOrder, viewShare, viewSz, viewTopBg, viewUserImg,
          viewUserName);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/view_sz; an id unknown to these resources would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
