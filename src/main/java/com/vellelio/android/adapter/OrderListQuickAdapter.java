/*
 * Lists orders in the item_order layout, showing name, creation time, subname and a Glide-loaded
 * image that is center-cropped with rounded corners. The action button's text and colors follow
 * the order status. Its taps are registered as child clicks so the host can handle them per row.
 */
package com.vellelio.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellelio.android.R;
import com.solvatec.net.Bean.OrderItemBean;

import java.util.List;

public class OrderListQuickAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {

    private boolean mIsShowValue;

    private Context mContext;

    public OrderListQuickAdapter(Context context, List<OrderItemBean> data) {
        super(R.layout.item_order, data);

        this.mContext = context;
         // viewCheck is the status button filled in convert; registering it routes its taps to the
         // child-click listener with the row position.
         addChildClickViewIds(R.id.viewCheck);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderItemBean item) {

        holder.setText(R.id.goodName, item.getName());

        holder.setText(R.id.viewTime, item.getCreate_time());
        holder.setText(R.id.kscName, item.getSubname());

        ImageView imageList  = holder.getView(R.id.imageList);
        TextView viewCheck=holder.getView(R.id.viewCheck);
        // Status 1 gets the view-details label in the accent color on the red background. Any
        // other status, unknown values included, gets the pay-now label in the primary color on
        // green. Both branches set all three properties so a recycled row never keeps the other
        // state.
        if(item.getOrder_status() ==1) {
            viewCheck.setText("查看详情");
            viewCheck.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            viewCheck.setBackground(mContext.getDrawable(R.drawable.background_red_xu));
        }else {
            viewCheck.setText("立即支付");
            viewCheck.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            viewCheck.setBackground(mContext.getDrawable(R.drawable.background_green_xu));
        }

        Glide.with(mContext)
                .load(item.getImage())
                .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(20)))
                .into(imageList);
    }
}
