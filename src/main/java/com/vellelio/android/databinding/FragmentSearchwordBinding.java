/*
 * Wraps the fragment_searchword layout, whose root is a NestedScrollView, exposing a TextView, a
 * LinearLayout and two FlowLayout views from the project's own view package. Inflation never
 * attaches the root itself; it is added to parent only on request and then passed to bind. bind
 * checks four ids in order and throws a NullPointerException naming the first one absent.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.vellelio.android.view.FlowLayout;

public final class FragmentSearchwordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView hisTitle;

  @NonNull
  public final FlowLayout history;

  @NonNull
  public final LinearLayout histoyword;

  @NonNull
  public final FlowLayout recomend;

  /**
   * history and recomend share the FlowLayout type, so swapping their arguments in the call from
   * bind would compile unnoticed.
   */
  private FragmentSearchwordBinding(@NonNull NestedScrollView rootView, @NonNull TextView hisTitle,
      @NonNull FlowLayout history, @NonNull LinearLayout histoyword,
      @NonNull FlowLayout recomend) {
    this.rootView = rootView;
    this.hisTitle = hisTitle;
    this.history = history;
    this.histoyword = histoyword;
    this.recomend = recomend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchwordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied and the
    // caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_searchword, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchwordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.hisTitle;
      TextView hisTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisTitle == null) {
        break missingId;
      }

      id = R.id.history;
      // The assignment casts the found view to FlowLayout, so a view with this id but another
      // class throws ClassCastException rather than breaking out.
      FlowLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.histoyword;
      LinearLayout histoyword = ViewBindings.findChildViewById(rootView, id);
      if (histoyword == null) {
        break missingId;
      }

      id = R.id.recomend;
      FlowLayout recomend = ViewBindings.findChildViewById(rootView, id);
      if (recomend == null) {
        break missingId;
      }

      // Any root other than a NestedScrollView fails this cast, after all four children were
      // already found.
      return new FragmentSearchwordBinding((NestedScrollView) rootView, hisTitle, history,
          histoyword, recomend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
