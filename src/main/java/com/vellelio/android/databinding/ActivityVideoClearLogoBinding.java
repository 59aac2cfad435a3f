/*
 * Binds the video logo-removal screen's layout, giving typed access to nine required views. These
 * include a VideoView, a seek bar and two app-defined views, CutView and ProgressButton. inflate
 * builds the tree and passes it to bind, and bind may also be called on a tree inflated elsewhere.
 * bind resolves each child in a fixed order and either constructs the binding or throws when one
 * is missing. The root must be a CoordinatorLayout, and getRoot returns it.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.vellelio.android.view.CutView;
import com.vellelio.android.view.ProgressButton;

public final class ActivityVideoClearLogoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout cutPlay;

  @NonNull
  public final CutView cvVideo;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final ImageView imPlayVideo;

  @NonNull
  public final AppCompatSeekBar prossBar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final LinearLayout viewLL;

  @NonNull
  public final ProgressButton viewSave;

  private ActivityVideoClearLogoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout cutPlay, @NonNull CutView cvVideo, @NonNull RelativeLayout imBack,
      @NonNull ImageView imPlayVideo, @NonNull AppCompatSeekBar prossBar,
      @NonNull TextView startTime, @NonNull VideoView videoPlayer, @NonNull LinearLayout viewLL,
      @NonNull ProgressButton viewSave) {
    this.rootView = rootView;
    this.cutPlay = cutPlay;
    this.cvVideo = cvVideo;
    this.imBack = imBack;
    this.imPlayVideo = imPlayVideo;
    this.prossBar = prossBar;
    this.startTime = startTime;
    this.videoPlayer = videoPlayer;
    this.viewLL = viewLL;
    this.viewSave = viewSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoClearLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached tree whose root layout params come only from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoClearLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent, with attachment off, lets it create layout params for that
    // parent. The separate addView below decides whether the tree is attached. attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_video_clear_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoClearLogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so when a break exits this block, id names the first view
    // that could not be found, and no later lookup runs.
    missingId: {
      id = R.id.cutPlay;
      RelativeLayout cutPlay = ViewBindings.findChildViewById(rootView, id);
      if (cutPlay == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      // The generic lookup takes its type from the variable. If the view with this id is not a
      // CutView, the assignment throws ClassCastException, as it does for ProgressButton below.
      CutView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.imPlayVideo;
      ImageView imPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imPlayVideo == null) {
        break missingId;
      }

      id = R.id.prossBar;
      AppCompatSeekBar prossBar = ViewBindings.findChildViewById(rootView, id);
      if (prossBar == null) {
        break missingId;
      }

      // The layout id start_time maps to the camel-case field startTime.
      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewLL;
      LinearLayout viewLL = ViewBindings.findChildViewById(rootView, id);
      if (viewLL == null) {
        break missingId;
      }

      id = R.id.viewSave;
      ProgressButton viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      // This is reached only once all nine children are present. The root cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityVideoClearLogoBinding((CoordinatorLayout) rootView, cutPlay, cvVideo,
          imBack, imPlayVideo, prossBar, startTime, videoPlayer, viewLL, viewSave);
    }
    // The failing id is turned into its "package:type/entry" resource name to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
