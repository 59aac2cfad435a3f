/*
 * Wraps the search screen's layout in one object that exposes its required child views as typed
 * final fields. The two inflate overloads build the view tree and pass it to bind, or a caller can
 * pass an existing tree to bind directly. bind looks up six children by id and either returns a
 * binding built by the private constructor or throws when one is absent. The root must be a
 * ConstraintLayout, and getRoot returns it, for example as an activity's content view.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final EditText keyword;

  @NonNull
  public final FrameLayout mainBody;

  @NonNull
  public final RelativeLayout rlSearchTop;

  @NonNull
  public final TextView searchCancelBtn;

  @NonNull
  public final RelativeLayout searchInputLine;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearBtn,
      @NonNull EditText keyword, @NonNull FrameLayout mainBody,
      @NonNull RelativeLayout rlSearchTop, @NonNull TextView searchCancelBtn,
      @NonNull RelativeLayout searchInputLine) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.keyword = keyword;
    this.mainBody = mainBody;
    this.rlSearchTop = rlSearchTop;
    this.searchCancelBtn = searchCancelBtn;
    this.searchInputLine = searchInputLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds the root's layout params from the layout XML alone, and
    // the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params that suit parent while
    // attaching nothing yet. If attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves the first missing view's id in id and
    // skips every later lookup.
    missingId: {
      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.keyword;
      EditText keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.mainBody;
      FrameLayout mainBody = ViewBindings.findChildViewById(rootView, id);
      if (mainBody == null) {
        break missingId;
      }

      id = R.id.rlSearchTop;
      RelativeLayout rlSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchTop == null) {
        break missingId;
      }

      id = R.id.search_cancel_btn;
      TextView searchCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      id = R.id.searchInputLine;
      RelativeLayout searchInputLine = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLine == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given tree's root is not a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clearBtn, keyword, mainBody,
          rlSearchTop, searchCancelBtn, searchInputLine);
    }
    // getResourceName gives the "package:type/entry" form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
