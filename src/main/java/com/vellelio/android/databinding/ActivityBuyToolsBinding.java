/*
 * Binds sixteen views of the activity_buy_tools layout, among them text, image and RelativeLayout
 * children, to public final fields of one immutable object. Each inflate overload inflates the
 * layout and hands the root to bind. bind checks the children one by one in a fixed order and
 * stops at the first id it cannot find. The private constructor runs only from bind, after every
 * lookup succeeded, so code holding an instance can use each field without a null check. getRoot
 * returns the CoordinatorLayout that the caller places on screen.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivityBuyToolsBinding implements ViewBinding {
    /**
     * The root is private and only getRoot exposes it; the child fields are public because callers
     * read them directly.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView bottomMoney;

    @NonNull
    public final ImageView imAli;

    @NonNull
    public final ImageView imAliselect;

    @NonNull
    public final RelativeLayout imBack;

    /**
     * Bound from R.id.im_WXselect, while imWx below comes from R.id.im_wx. Resource ids are
     * case-sensitive, so the spelling in the layout must match each exactly.
     */
    @NonNull
    public final ImageView imWXselect;

    @NonNull
    public final ImageView imWx;

    @NonNull
    public final TextView tvXJ;

    @NonNull
    public final RelativeLayout viewAliPay;

    @NonNull
    public final TextView viewBuy;

    @NonNull
    public final ImageView viewIm1;

    @NonNull
    public final TextView viewMarketPrice11;

    @NonNull
    public final TextView viewMoney;

    @NonNull
    public final TextView viewSubname;

    @NonNull
    public final TextView viewTitle;

    @NonNull
    public final TextView viewTitle3;

    @NonNull
    public final RelativeLayout viewWxPay;

    /**
     * The parameter order must match the argument order in bind. Two arguments of the same type
     * that are swapped would still compile and would silently bind the wrong view to a field.
     */
    private ActivityBuyToolsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bottomMoney,
            @NonNull ImageView imAli, @NonNull ImageView imAliselect, @NonNull RelativeLayout imBack,
            @NonNull ImageView imWXselect, @NonNull ImageView imWx, @NonNull TextView tvXJ,
            @NonNull RelativeLayout viewAliPay, @NonNull TextView viewBuy, @NonNull ImageView viewIm1,
            @NonNull TextView viewMarketPrice11, @NonNull TextView viewMoney, @NonNull TextView viewSubname,
            @NonNull TextView viewTitle, @NonNull TextView viewTitle3, @NonNull RelativeLayout viewWxPay) {
        this.rootView = rootView;
        this.bottomMoney = bottomMoney;
        this.imAli = imAli;
        this.imAliselect = imAliselect;
        this.imBack = imBack;
        this.imWXselect = imWXselect;
        this.imWx = imWx;
        this.tvXJ = tvXJ;
        this.viewAliPay = viewAliPay;
        this.viewBuy = viewBuy;
        this.viewIm1 = viewIm1;
        this.viewMarketPrice11 = viewMarketPrice11;
        this.viewMoney = viewMoney;
        this.viewSubname = viewSubname;
        this.viewTitle = viewTitle;
        this.viewTitle3 = viewTitle3;
        this.viewWxPay = viewWxPay;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the caller adds the root to
        // a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept out of the inflate call so that bind always receives the layout root
        // rather than the parent. With attachToParent true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_buy_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyToolsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // The order of the checks below sets which id is reported. For example, if both im_back
        // and view_title are absent, the message names im_back, because it is checked first and
        // the break skips the rest.
        missingId: {
            id = R.id.bottom_money;
            TextView bottomMoney = ViewBindings.findChildViewById(rootView, id);
            if (bottomMoney == null) {
                break missingId;
            }

            id = R.id.im_ali;
            ImageView imAli = ViewBindings.findChildViewById(rootView, id);
            if (imAli == null) {
                break missingId;
            }

            id = R.id.im_aliselect;
            ImageView imAliselect = ViewBindings.findChildViewById(rootView, id);
            if (imAliselect == null) {
                break missingId;
            }

            id = R.id.im_back;
            RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
            if (imBack == null) {
                break missingId;
            }

            id = R.id.im_WXselect;
            ImageView imWXselect = ViewBindings.findChildViewById(rootView, id);
            if (imWXselect == null) {
                break missingId;
            }

            id = R.id.im_wx;
            ImageView imWx = ViewBindings.findChildViewById(rootView, id);
            if (imWx == null) {
                break missingId;
            }

            // The id name tvXJ has no underscore, unlike most ids here; the field takes the same
            // name unchanged.
            id = R.id.tvXJ;
            TextView tvXJ = ViewBindings.findChildViewById(rootView, id);
            if (tvXJ == null) {
                break missingId;
            }

            id = R.id.view_aliPay;
            RelativeLayout viewAliPay = ViewBindings.findChildViewById(rootView, id);
            if (viewAliPay == null) {
                break missingId;
            }

            id = R.id.view_buy;
            TextView viewBuy = ViewBindings.findChildViewById(rootView, id);
            if (viewBuy == null) {
                break missingId;
            }

            id = R.id.view_im1;
            ImageView viewIm1 = ViewBindings.findChildViewById(rootView, id);
            if (viewIm1 == null) {
                break missingId;
            }

            id = R.id.view_marketPrice11;
            TextView viewMarketPrice11 = ViewBindings.findChildViewById(rootView, id);
            if (viewMarketPrice11 == null) {
                break missingId;
            }

            id = R.id.view_money;
            TextView viewMoney = ViewBindings.findChildViewById(rootView, id);
            if (viewMoney == null) {
                break missingId;
            }

            id = R.id.view_subname;
            TextView viewSubname = ViewBindings.findChildViewById(rootView, id);
            if (viewSubname == null) {
                break missingId;
            }

            id = R.id.view_title;
            TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            id = R.id.view_title3;
            TextView viewTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle3 == null) {
                break missingId;
            }

            id = R.id.view_wxPay;
            RelativeLayout viewWxPay = ViewBindings.findChildViewById(rootView, id);
            if (viewWxPay == null) {
                break missingId;
            }

            // Every argument here is non-null by the checks above. A root that is not a
            // CoordinatorLayout fails this cast with ClassCastException after all children were
            // found.
            return new ActivityBuyToolsBinding((CoordinatorLayout) rootView, bottomMoney, imAli, imAliselect, imBack,
                    imWXselect, imWx, tvXJ, viewAliPay, viewBuy, viewIm1, viewMarketPrice11, viewMoney, viewSubname,
                    viewTitle, viewTitle3, viewWxPay);
        }
        // id still holds the last id tried, which is the one that was missing, so the message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, not a cast error, so a missing view and a view of
        // the wrong type produce different exceptions.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
