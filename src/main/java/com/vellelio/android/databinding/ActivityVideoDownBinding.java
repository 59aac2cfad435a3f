/*
 * Wraps the view tree of the activity_video_down layout and exposes each required child as a typed
 * final field, so callers read views without repeated lookups. Both inflate overloads build the
 * tree from that layout and hand it to bind. bind is the single place where children are found and
 * checked, and it can also be called directly on a tree inflated elsewhere. It looks children up
 * one at a time and stops at the first absent id, throwing with that id's resource name, so any
 * instance it returns holds every view. The layout's root is a RelativeLayout that also serves as
 * the topMain field.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.vellelio.android.view.ProgressButton;

public final class ActivityVideoDownBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object in as topMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBtn;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final Button copyTitle;

  @NonNull
  public final RelativeLayout coverBg;

  @NonNull
  public final TextView detailThumb;

  @NonNull
  public final ImageView hdback;

  @NonNull
  public final TextView hdbottom;

  @NonNull
  public final TextView hdtitle;

  @NonNull
  public final RelativeLayout imVideoDownBack;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final ImageView thumbBtn;

  @NonNull
  public final RelativeLayout thumbLayout;

  @NonNull
  public final LinearLayout titleLinearLayout;

  /**
   * Not found by id: bind assigns the root view itself here, so topMain and getRoot() refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout topMain;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final RelativeLayout viewPlay;

  @NonNull
  public final ProgressButton viewSave;

  @NonNull
  public final TextView viewVideoDownTitle;

  /**
   * Private so that instances come only from bind, after every argument has already passed its
   * null check.
   */
  private ActivityVideoDownBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumBtn,
      @NonNull RelativeLayout albumLayout, @NonNull RelativeLayout bottomBar,
      @NonNull LinearLayout buttonGroup, @NonNull Button copyTitle, @NonNull RelativeLayout coverBg,
      @NonNull TextView detailThumb, @NonNull ImageView hdback, @NonNull TextView hdbottom,
      @NonNull TextView hdtitle, @NonNull RelativeLayout imVideoDownBack,
      @NonNull ImageView shareBtn, @NonNull RelativeLayout shareLayout,
      @NonNull ImageView thumbBtn, @NonNull RelativeLayout thumbLayout,
      @NonNull LinearLayout titleLinearLayout, @NonNull RelativeLayout topMain,
      @NonNull VideoView videoPlayer, @NonNull ImageView viewCover, @NonNull RelativeLayout viewPlay,
      @NonNull ProgressButton viewSave, @NonNull TextView viewVideoDownTitle) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.albumLayout = albumLayout;
    this.bottomBar = bottomBar;
    this.buttonGroup = buttonGroup;
    this.copyTitle = copyTitle;
    this.coverBg = coverBg;
    this.detailThumb = detailThumb;
    this.hdback = hdback;
    this.hdbottom = hdbottom;
    this.hdtitle = hdtitle;
    this.imVideoDownBack = imVideoDownBack;
    this.shareBtn = shareBtn;
    this.shareLayout = shareLayout;
    this.thumbBtn = thumbBtn;
    this.thumbLayout = thumbLayout;
    this.titleLinearLayout = titleLinearLayout;
    this.topMain = topMain;
    this.videoPlayer = videoPlayer;
    this.viewCover = viewCover;
    this.viewPlay = viewPlay;
    this.viewSave = viewSave;
    this.viewVideoDownTitle = viewVideoDownTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given: the parent then only supplies
    // the root's layout params, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_video_down, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a child is missing the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDownBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets each null check jump straight to the error path after it; control
    // cannot fall off the block's end because its last statement returns.
    missingId: {
      id = R.id.albumBtn;
      // findChildViewById searches rootView's descendants for the id and yields null when none
      // matches, which the check turns into a break.
      ImageView albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.albumLayout;
      RelativeLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.copyTitle;
      Button copyTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyTitle == null) {
        break missingId;
      }

      id = R.id.coverBg;
      RelativeLayout coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.detailThumb;
      TextView detailThumb = ViewBindings.findChildViewById(rootView, id);
      if (detailThumb == null) {
        break missingId;
      }

      id = R.id.hdback;
      ImageView hdback = ViewBindings.findChildViewById(rootView, id);
      if (hdback == null) {
        break missingId;
      }

      id = R.id.hdbottom;
      TextView hdbottom = ViewBindings.findChildViewById(rootView, id);
      if (hdbottom == null) {
        break missingId;
      }

      id = R.id.hdtitle;
      TextView hdtitle = ViewBindings.findChildViewById(rootView, id);
      if (hdtitle == null) {
        break missingId;
      }

      id = R.id.imVideoDownBack;
      RelativeLayout imVideoDownBack = ViewBindings.findChildViewById(rootView, id);
      if (imVideoDownBack == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.thumbBtn;
      ImageView thumbBtn = ViewBindings.findChildViewById(rootView, id);
      if (thumbBtn == null) {
        break missingId;
      }

      id = R.id.thumbLayout;
      RelativeLayout thumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbLayout == null) {
        break missingId;
      }

      id = R.id.titleLinearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      // topMain needs no lookup or null check because it is the root itself; a root that is not a
      // RelativeLayout fails here with ClassCastException rather than a missing-view error.
      RelativeLayout topMain = (RelativeLayout) rootView;

      id = R.id.videoPlayer;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewCover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.viewPlay;
      RelativeLayout viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      id = R.id.viewSave;
      ProgressButton viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      id = R.id.viewVideoDownTitle;
      TextView viewVideoDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoDownTitle == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as RelativeLayout, so reordering them
      // here or in the constructor would swap fields silently instead of failing to compile.
      return new ActivityVideoDownBinding((RelativeLayout) rootView, albumBtn, albumLayout,
          bottomBar, buttonGroup, copyTitle, coverBg, detailThumb, hdback, hdbottom, hdtitle,
          imVideoDownBack, shareBtn, shareLayout, thumbBtn, thumbLayout, titleLinearLayout, topMain,
          videoPlayer, viewCover, viewPlay, viewSave, viewVideoDownTitle);
    }
    // Reached only through a break, when id holds the first absent view in lookup order; for
    // example, if albumBtn is found but albumLayout is not, the message names albumLayout and no
    // later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
