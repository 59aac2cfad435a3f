/*
 * Binds the activity_video_extract layout, whose root is a CoordinatorLayout, to nine typed child
 * fields. inflate builds the tree and passes it to bind. bind finds each child by id in a fixed
 * order and throws at the first absent one, so any instance it returns has all fields set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.vellelio.android.view.ProgressButton;

public final class ActivityVideoExtractBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final Button copyTitle;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final RelativeLayout viewPlay;

  @NonNull
  public final ProgressButton viewSave;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private so that instances are built only by bind, once every view has been found.
   */
  private ActivityVideoExtractBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonGroup, @NonNull Button copyTitle, @NonNull RelativeLayout imBack,
      @NonNull LinearLayout titleLinearLayout, @NonNull VideoView videoPlayer,
      @NonNull ImageView viewCover, @NonNull RelativeLayout viewPlay,
      @NonNull ProgressButton viewSave, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.copyTitle = copyTitle;
    this.imBack = imBack;
    this.titleLinearLayout = titleLinearLayout;
    this.videoPlayer = videoPlayer;
    this.viewCover = viewCover;
    this.viewPlay = viewPlay;
    this.viewSave = viewSave;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExtractBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order buttonGroup, copyTitle, imBack, titleLinearLayout, videoPlayer,
    // viewCover, viewPlay, viewSave, viewTitle. If both imBack and viewTitle were missing, only
    // imBack would be reported.
    missingId: {
      id = R.id.buttonGroup;
      // findChildViewById returns null when no descendant of rootView has this id, and the check
      // below turns that into a jump to the error path.
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.copyTitle;
      Button copyTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyTitle == null) {
        break missingId;
      }

      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.titleLinearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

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

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed; a layout root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityVideoExtractBinding((CoordinatorLayout) rootView, buttonGroup, copyTitle,
          imBack, titleLinearLayout, videoPlayer, viewCover, viewPlay, viewSave, viewTitle);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports the
    // name of the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
