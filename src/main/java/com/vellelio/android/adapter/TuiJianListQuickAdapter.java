/*
 * Binds recommended GoodBeanItem entries to the item_good_details layout. Each row shows the name
 * and a price pair picked from the VIP level read through SpUtils. Card type 1 items whose An_2
 * price is "0" get a free badge. The image loads through Glide, center-cropped with rounded
 * corners, at whatever size the layout gives it, with no resizing or theme choice.
 */
package com.vellelio.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellelio.android.R;
import com.vellelio.android.tools.SpUtils;
import com.solvatec.net.Bean.GoodBeanItem;

import java.util.List;

public class TuiJianListQuickAdapter extends BaseQuickAdapter<GoodBeanItem, BaseViewHolder> {

    private boolean mIsShowValue;

    private Context mContext;
    public TuiJianListQuickAdapter(Context context,  List<GoodBeanItem> data) {
        super(R.layout.item_good_details, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodBeanItem item) {


        holder.setText(R.id.viewTitle, item.getName());
        TextView oldPrice = holder.getView(R.id.vipPrice);
        // The strike-through is set before the level check, so even the level-0 layout draws this
        // view struck through.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线(删除线)的标志
        LinearLayout vipFreeDetails= holder.getView(R.id.vipFreeDetails);

        // Level 0 puts the original price in the main slot and the An_1 price, with a member
        // prefix, in the second. Level 99 shows An_2, or a free label when it is "0", against the
        // original. Any other level shows An_1 against the original with no free case.
        if((Integer)SpUtils.get("VIP_LEVEL_SATUSL",0) == 0) {
            holder.setText(R.id.huiyuan, "原价");
            holder.setText(R.id.newPrice, "￥" + item.getPrice_list().getAn_old_price());
            holder.setText(R.id.vipPrice, "会员￥" + item.getPrice_list().getAn_1_price());
        }
        else if((Integer)SpUtils.get("VIP_LEVEL_SATUSL",0) == 99){
            if(item.getPrice_list().getAn_2_price().equals("0")) {
                holder.setText(R.id.huiyuan, "永久会员");
                holder.setText(R.id.newPrice, "免费");
                holder.setText(R.id.vipPrice, "￥" + item.getPrice_list().getAn_old_price());
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线(删除线)的标志
            }else {
                holder.setText(R.id.huiyuan, "永久会员");
                holder.setText(R.id.newPrice, "￥" + item.getPrice_list().getAn_2_price());
                holder.setText(R.id.vipPrice, "￥" + item.getPrice_list().getAn_old_price());
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线(删除线)的标志
            }
        }
        else{
            holder.setText(R.id.huiyuan, "会员");
            holder.setText(R.id.newPrice, "￥" + item.getPrice_list().getAn_1_price());
            holder.setText(R.id.vipPrice, "￥" + item.getPrice_list().getAn_old_price());
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线(删除线)的标志
        }

        //隱藏vip标签
        if(item.getCard_type() == 1 && item.getPrice_list().getAn_2_price().equals("0")){
            vipFreeDetails.setVisibility(View.VISIBLE);
        }else {
            vipFreeDetails.setVisibility(View.GONE);
        }

         // Crop then rounding with a 20-pixel radius, applied in that order so the corners fall on
         // the visible image.
         ImageView imageList  = holder.getView(R.id.imageList);
        Glide.with(mContext)
                .load(item.getImage())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                .into(imageList);
    }
}
