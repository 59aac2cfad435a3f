/*
 * Binds the activity_more_links layout: nine required child views are found by ID under a
 * CoordinatorLayout root and exposed as final public fields. The path is inflate, then bind, and
 * bind also accepts a view tree inflated elsewhere. bind checks the views one at a time in a fixed
 * order and builds the binding only when all nine are present; otherwise it throws
 * NullPointerException naming the first ID that could not be found.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.vellelio.android.view.ProgressButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public final class ActivityMoreLinksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout imBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView viewGetVideos;

  @NonNull
  public final AppCompatEditText viewLinks;

  @NonNull
  public final ClassicsFooter viewLoadMore;

  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final ProgressButton viewSave;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final LinearLayout viewTop;

  private ActivityMoreLinksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout imBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView viewGetVideos, @NonNull AppCompatEditText viewLinks,
      @NonNull ClassicsFooter viewLoadMore, @NonNull RecyclerView viewRecyclerView,
      @NonNull ProgressButton viewSave, @NonNull TextView viewTitle,
      @NonNull LinearLayout viewTop) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.refreshLayout = refreshLayout;
    this.viewGetVideos = viewGetVideos;
    this.viewLinks = viewLinks;
    this.viewLoadMore = viewLoadMore;
    this.viewRecyclerView = viewRecyclerView;
    this.viewSave = viewSave;
    this.viewTitle = viewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached
    // until the caller adds getRoot() elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent still supplies layout params,
    // and attaching happens in the next step, which needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_more_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreLinksBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findChildViewById call, so after any break out of this block it holds
    // the ID whose view was null. For example, if imBack and refreshLayout are found but
    // viewGetVideos is not, the exception names viewGetVideos's ID and the later views are never
    // searched.
    missingId: {
      id = R.id.imBack;
      RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewGetVideos;
      TextView viewGetVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewGetVideos == null) {
        break missingId;
      }

      id = R.id.viewLinks;
      AppCompatEditText viewLinks = ViewBindings.findChildViewById(rootView, id);
      if (viewLinks == null) {
        break missingId;
      }

      id = R.id.viewLoadMore;
      ClassicsFooter viewLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadMore == null) {
        break missingId;
      }

      id = R.id.viewRecyclerView;
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      // The ID constant here is viewSave_ while the field is viewSave, so a failure message
      // carries the resource name of viewSave_.
      id = R.id.viewSave_;
      ProgressButton viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a CoordinatorLayout.
      return new ActivityMoreLinksBinding((CoordinatorLayout) rootView, imBack, refreshLayout,
          viewGetVideos, viewLinks, viewLoadMore, viewRecyclerView, viewSave, viewTitle, viewTop);
    }
    // The local String missingId shares its name with the block label; labels and variables live
    // in separate namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
