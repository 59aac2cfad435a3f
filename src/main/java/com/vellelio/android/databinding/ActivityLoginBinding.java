/*
 * Binds the activity_login layout to four required views and its CoordinatorLayout root. inflate
 * builds the tree and passes it to bind. bind searches for each ID in order and either constructs
 * the binding with every reference non-null or throws, naming the first missing view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * viewLogin and viewLoginzh are distinct RelativeLayouts with separate IDs, so the
     * constructor's argument order decides which field receives which view.
     */
    @NonNull
    public final RelativeLayout viewLogin;

    @NonNull
    public final RelativeLayout viewLoginzh;

    @NonNull
    public final LinearLayout viewShow;

    @NonNull
    public final TextView viewTuiChu;

    private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
        @NonNull RelativeLayout viewLogin, @NonNull RelativeLayout viewLoginzh,
        @NonNull LinearLayout viewShow, @NonNull TextView viewTuiChu) {
      this.rootView = rootView;
      this.viewLogin = viewLogin;
      this.viewLoginzh = viewLoginzh;
      this.viewShow = viewShow;
      this.viewTuiChu = viewTuiChu;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching so the returned view is the layout root; a non-null parent only
      // supplies LayoutParams.
      View root = inflater.inflate(R.layout.activity_login, parent, false);
      // attachToParent true requires a non-null parent for addView.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
      int id;
      // A failed lookup breaks here with id still set to that view's ID. For example, if only
      // viewTuiChu is missing, the message names R.id.viewTuiChu.
      missingId: {
        id = R.id.viewLogin;
        RelativeLayout viewLogin = ViewBindings.findChildViewById(rootView, id);
        if (viewLogin == null) {
          break missingId;
        }

        id = R.id.viewLoginzh;
        RelativeLayout viewLoginzh = ViewBindings.findChildViewById(rootView, id);
        if (viewLoginzh == null) {
          break missingId;
        }

        id = R.id.viewShow;
        LinearLayout viewShow = ViewBindings.findChildViewById(rootView, id);
        if (viewShow == null) {
          break missingId;
        }

        id = R.id.viewTuiChu;
        TextView viewTuiChu = ViewBindings.findChildViewById(rootView, id);
        if (viewTuiChu == null) {
          break missingId;
        }

        // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
        return new ActivityLoginBinding((CoordinatorLayout) rootView, viewLogin, viewLoginzh,
            viewShow, viewTuiChu);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
