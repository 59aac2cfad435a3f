/*
 * Binds the goods-recommendation layout: a FrameLayout root holding a SmartRefreshLayout, its
 * classic header and footer, and a RecyclerView. Both inflate overloads end in bind. bind looks up
 * the four children by ID in order and throws a NullPointerException naming the first ID it cannot
 * find, so all four must be present in the layout for binding to succeed.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * A view binding of the {@code fragment_goods_recmd.xml} layout.
 */
public final class FragmentGoodsRecmdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsHeader viewClassicsHeader;

  @NonNull
  public final ClassicsFooter viewLoadMore;

  @NonNull
  public final RecyclerView viewRecyclerView;

  private FragmentGoodsRecmdBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ClassicsHeader viewClassicsHeader,
      @NonNull ClassicsFooter viewLoadMore, @NonNull RecyclerView viewRecyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewClassicsHeader = viewClassicsHeader;
    this.viewLoadMore = viewLoadMore;
    this.viewRecyclerView = viewRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsRecmdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsRecmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view for bind, while parent still
    // supplies layout params; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_goods_recmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsRecmdBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs, so a failed lookup leaves the offending ID
    // here for the message below.
    int id;
    missingId: {
      // Order matters only for reporting: if both refreshLayout and viewRecyclerView are missing,
      // only refreshLayout's ID appears in the exception.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewClassicsHeader;
      ClassicsHeader viewClassicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewClassicsHeader == null) {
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

      // Reached only after all four lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new FragmentGoodsRecmdBinding((FrameLayout) rootView, refreshLayout, viewClassicsHeader,
          viewLoadMore, viewRecyclerView);
    }
    // The message carries the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
