/*
 * Wraps the FrameLayout at the root of the article-list layout and hands it out through getRoot.
 * Both inflate overloads lead to bind, which only checks for null and casts the root, because this
 * binding holds no child views.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellelio.android.R;

/**
 * A view binding of the {@code fragment_article_list.xml} layout.
 */
public final class FragmentArticleListBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentArticleListBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent size the layout while the returned view stays
    // the layout's own root, which bind needs; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentArticleListBinding((FrameLayout) rootView);
  }
}
