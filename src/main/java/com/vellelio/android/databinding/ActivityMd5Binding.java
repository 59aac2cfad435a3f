/*
 * Gives typed access to the required views of the activity_md5 layout. Both inflate overloads
 * inflate that layout and pass its root to bind, and a caller holding an already inflated root can
 * call bind directly. bind looks up seven child views by ID in a fixed order and builds the
 * binding only if all seven are present; otherwise it throws, naming the first missing ID. The
 * fields and the root are final, so a binding always points at one view tree.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMd5Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final LinearLayout viewLLmd5;

  @NonNull
  public final TextView viewMD5End;

  @NonNull
  public final TextView viewMD5Start;

  @NonNull
  public final RelativeLayout viewPlay;

  @NonNull
  public final ProgressButton viewSave;

  private ActivityMd5Binding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout imBack,
      @NonNull VideoView videoPlayer, @NonNull LinearLayout viewLLmd5,
      @NonNull TextView viewMD5End, @NonNull TextView viewMD5Start,
      @NonNull RelativeLayout viewPlay, @NonNull ProgressButton viewSave) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.videoPlayer = videoPlayer;
    this.viewLLmd5 = viewLLmd5;
    this.viewMD5End = viewMD5End;
    this.viewMD5Start = viewMD5Start;
    this.viewPlay = viewPlay;
    this.viewSave = viewSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMd5Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMd5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, which is what
    // bind expects. The parent, if any, only supplies layout parameters, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_md5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMd5Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id holding the ID just tried, so only the first absent
    // view in lookup order is reported. For example, with videoPlayer and viewSave both absent,
    // the message names videoPlayer.
    missingId: {
      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewLLmd5;
      LinearLayout viewLLmd5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLLmd5 == null) {
        break missingId;
      }

      id = R.id.viewMD5End;
      TextView viewMD5End = ViewBindings.findChildViewById(rootView, id);
      if (viewMD5End == null) {
        break missingId;
      }

      id = R.id.viewMD5Start;
      TextView viewMD5Start = ViewBindings.findChildViewById(rootView, id);
      if (viewMD5Start == null) {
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

      // The root must be a CoordinatorLayout; any other root class fails this cast with a
      // ClassCastException.
      return new ActivityMd5Binding((CoordinatorLayout) rootView, imBack, videoPlayer, viewLLmd5,
          viewMD5End, viewMD5Start, viewPlay, viewSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
