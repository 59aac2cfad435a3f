/*
 * Binds the twenty-five child views of the activity_buy_vip layout to public final fields. These
 * include four-member sets named vipPrice, viewtop, viewCenten and viewBottom. Each inflate
 * overload inflates the layout and passes its root to bind. bind resolves each id in a fixed
 * order, and the first id it cannot find ends the process with a NullPointerException that names
 * it. Only when all twenty-five are present does the private constructor run, so every field of an
 * existing instance refers to a view of the inflated tree. The binding keeps references only and
 * does not manage the views' lifetime.
 */
package com.vellelio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellelio.android.R;

public final class ActivityBuyVipBinding implements ViewBinding {
    /**
     * The root is private and returned by getRoot; bind's cast means the layout root must be a
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Filled from R.id.im_Ali, with a capital A, which differs from im_ali in activity_buy_tools.
     * The two are separate ids, so each layout must use its own spelling.
     */
    @NonNull
    public final ImageView imAli;

    @NonNull
    public final ImageView imAliselect1;

    @NonNull
    public final RelativeLayout imBack;

    @NonNull
    public final ImageView imWXselect1;

    @NonNull
    public final ImageView imWx;

    @NonNull
    public final RelativeLayout viewAliPay1;

    @NonNull
    public final TextView viewBottom1;

    @NonNull
    public final TextView viewBottom2;

    @NonNull
    public final TextView viewBottom3;

    @NonNull
    public final TextView viewBottom4;

    @NonNull
    public final TextView viewCenten1;

    @NonNull
    public final TextView viewCenten2;

    @NonNull
    public final TextView viewCenten3;

    @NonNull
    public final TextView viewCenten4;

    /**
     * Declared as plain View, so any widget type carrying this id satisfies it. The other fields
     * require their exact type or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final View viewCenter;

    @NonNull
    public final TextView viewSubmitVip;

    @NonNull
    public final RelativeLayout viewWxPay1;

    @NonNull
    public final TextView viewtop1;

    @NonNull
    public final TextView viewtop2;

    @NonNull
    public final TextView viewtop3;

    @NonNull
    public final TextView viewtop4;

    /**
     * The four price containers are separate fields, not an array. Code that handles them by index
     * must map each number to its field itself.
     */
    @NonNull
    public final LinearLayout vipPrice1;

    @NonNull
    public final LinearLayout vipPrice2;

    @NonNull
    public final LinearLayout vipPrice3;

    @NonNull
    public final LinearLayout vipPrice4;

    /**
     * Twenty-six parameters: the root followed by the children in bind's lookup order. Reordering
     * same-typed parameters, such as the TextView groups, would compile and bind the wrong views.
     */
    private ActivityBuyVipBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imAli,
            @NonNull ImageView imAliselect1, @NonNull RelativeLayout imBack, @NonNull ImageView imWXselect1,
            @NonNull ImageView imWx, @NonNull RelativeLayout viewAliPay1, @NonNull TextView viewBottom1,
            @NonNull TextView viewBottom2, @NonNull TextView viewBottom3, @NonNull TextView viewBottom4,
            @NonNull TextView viewCenten1, @NonNull TextView viewCenten2, @NonNull TextView viewCenten3,
            @NonNull TextView viewCenten4, @NonNull View viewCenter, @NonNull TextView viewSubmitVip,
            @NonNull RelativeLayout viewWxPay1, @NonNull TextView viewtop1, @NonNull TextView viewtop2,
            @NonNull TextView viewtop3, @NonNull TextView viewtop4, @NonNull LinearLayout vipPrice1,
            @NonNull LinearLayout vipPrice2, @NonNull LinearLayout vipPrice3, @NonNull LinearLayout vipPrice4) {
        this.rootView = rootView;
        this.imAli = imAli;
        this.imAliselect1 = imAliselect1;
        this.imBack = imBack;
        this.imWXselect1 = imWXselect1;
        this.imWx = imWx;
        this.viewAliPay1 = viewAliPay1;
        this.viewBottom1 = viewBottom1;
        this.viewBottom2 = viewBottom2;
        this.viewBottom3 = viewBottom3;
        this.viewBottom4 = viewBottom4;
        this.viewCenten1 = viewCenten1;
        this.viewCenten2 = viewCenten2;
        this.viewCenten3 = viewCenten3;
        this.viewCenten4 = viewCenten4;
        this.viewCenter = viewCenter;
        this.viewSubmitVip = viewSubmitVip;
        this.viewWxPay1 = viewWxPay1;
        this.viewtop1 = viewtop1;
        this.viewtop2 = viewtop2;
        this.viewtop3 = viewtop3;
        this.viewtop4 = viewtop4;
        this.vipPrice1 = vipPrice1;
        this.vipPrice2 = vipPrice2;
        this.vipPrice3 = vipPrice3;
        this.vipPrice4 = vipPrice4;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred to addView so the root, not the parent, reaches bind. Passing true
        // together with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyVipBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Lookups run in this order; for example, if vip_price2 and vip_price4 are both absent,
        // only vip_price2 is reported, because the break leaves the block at the first null.
        missingId: {
            // This id name mixes case, im_Ali, while the next one, im_aliselect1, is all lower
            // case.
            id = R.id.im_Ali;
            ImageView imAli = ViewBindings.findChildViewById(rootView, id);
            if (imAli == null) {
                break missingId;
            }

            id = R.id.im_aliselect1;
            ImageView imAliselect1 = ViewBindings.findChildViewById(rootView, id);
            if (imAliselect1 == null) {
                break missingId;
            }

            id = R.id.im_back;
            RelativeLayout imBack = ViewBindings.findChildViewById(rootView, id);
            if (imBack == null) {
                break missingId;
            }

            id = R.id.im_WXselect1;
            ImageView imWXselect1 = ViewBindings.findChildViewById(rootView, id);
            if (imWXselect1 == null) {
                break missingId;
            }

            id = R.id.im_wx;
            ImageView imWx = ViewBindings.findChildViewById(rootView, id);
            if (imWx == null) {
                break missingId;
            }

            id = R.id.view_aliPay1;
            RelativeLayout viewAliPay1 = ViewBindings.findChildViewById(rootView, id);
            if (viewAliPay1 == null) {
                break missingId;
            }

            id = R.id.view_bottom1;
            TextView viewBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom1 == null) {
                break missingId;
            }

            id = R.id.view_bottom2;
            TextView viewBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom2 == null) {
                break missingId;
            }

            id = R.id.view_bottom3;
            TextView viewBottom3 = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom3 == null) {
                break missingId;
            }

            id = R.id.view_bottom4;
            TextView viewBottom4 = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom4 == null) {
                break missingId;
            }

            id = R.id.view_centen1;
            TextView viewCenten1 = ViewBindings.findChildViewById(rootView, id);
            if (viewCenten1 == null) {
                break missingId;
            }

            id = R.id.view_centen2;
            TextView viewCenten2 = ViewBindings.findChildViewById(rootView, id);
            if (viewCenten2 == null) {
                break missingId;
            }

            id = R.id.view_centen3;
            TextView viewCenten3 = ViewBindings.findChildViewById(rootView, id);
            if (viewCenten3 == null) {
                break missingId;
            }

            id = R.id.view_centen4;
            TextView viewCenten4 = ViewBindings.findChildViewById(rootView, id);
            if (viewCenten4 == null) {
                break missingId;
            }

            // The generic lookup infers View here, so this check fails only when no view carries
            // the id, whatever its widget type.
            id = R.id.viewCenter;
            View viewCenter = ViewBindings.findChildViewById(rootView, id);
            if (viewCenter == null) {
                break missingId;
            }

            id = R.id.view_submit_vip;
            TextView viewSubmitVip = ViewBindings.findChildViewById(rootView, id);
            if (viewSubmitVip == null) {
                break missingId;
            }

            id = R.id.view_wxPay1;
            RelativeLayout viewWxPay1 = ViewBindings.findChildViewById(rootView, id);
            if (viewWxPay1 == null) {
                break missingId;
            }

            // The viewtop ids carry no underscore, so they and their fields share one name.
            id = R.id.viewtop1;
            TextView viewtop1 = ViewBindings.findChildViewById(rootView, id);
            if (viewtop1 == null) {
                break missingId;
            }

            id = R.id.viewtop2;
            TextView viewtop2 = ViewBindings.findChildViewById(rootView, id);
            if (viewtop2 == null) {
                break missingId;
            }

            id = R.id.viewtop3;
            TextView viewtop3 = ViewBindings.findChildViewById(rootView, id);
            if (viewtop3 == null) {
                break missingId;
            }

            id = R.id.viewtop4;
            TextView viewtop4 = ViewBindings.findChildViewById(rootView, id);
            if (viewtop4 == null) {
                break missingId;
            }

            id = R.id.vip_price1;
            LinearLayout vipPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (vipPrice1 == null) {
                break missingId;
            }

            id = R.id.vip_price2;
            LinearLayout vipPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (vipPrice2 == null) {
                break missingId;
            }

            id = R.id.vip_price3;
            LinearLayout vipPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (vipPrice3 == null) {
                break missingId;
            }

            id = R.id.vip_price4;
            LinearLayout vipPrice4 = ViewBindings.findChildViewById(rootView, id);
            if (vipPrice4 == null) {
                break missingId;
            }

            // Reached only when every check passed. A root that is not a CoordinatorLayout throws
            // ClassCastException here rather than a missing-view error.
            return new ActivityBuyVipBinding((CoordinatorLayout) rootView, imAli, imAliselect1, imBack, imWXselect1,
                    imWx, viewAliPay1, viewBottom1, viewBottom2, viewBottom3, viewBottom4, viewCenten1, viewCenten2,
                    viewCenten3, viewCenten4, viewCenter, viewSubmitVip, viewWxPay1, viewtop1, viewtop2, viewtop3,
                    viewtop4, vipPrice1, vipPrice2, vipPrice3, vipPrice4);
        }
        // id last held the failing id, so its resource name identifies exactly which child was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException marks a missing view; a wrong widget type surfaces instead as
        // ClassCastException at the assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
