/*
 * Binds GoodBeanItem entries to the item_good layout, one convert call per bound row. Each call
 * formats the thumb count and themes the title area from the color given at construction. It picks
 * the price labels from the VIP level read through SpUtils, sizes the cover image to half the
 * display width, and loads it with Glide. Only card type 1 gets the full layout; other types hide
 * the title block and just log.
 */
package com.vellelio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellelio.android.R;
import com.vellelio.android.tools.SpUtils;
import com.solvatec.net.Bean.GoodBeanItem;

import java.util.List;

public class GoodsResultListQuickAdapter extends BaseQuickAdapter<GoodBeanItem, BaseViewHolder> {

    private boolean mIsShowValue;

    private Context mContext;
    /**
     * Theme selector read in convert: 0 gives white text on black, any other value black on white.
     * It is unboxed there, so it must not be null.
     */
    private Integer color;

    public GoodsResultListQuickAdapter(Context context, List<GoodBeanItem> data , Integer color) {
        super(R.layout.item_good, data);

        this.mContext = context;
        this.color = color;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodBeanItem item) {

        RelativeLayout viewShow = holder.getView(R.id.viewShow);
        LinearLayout videoBtn = holder.getView(R.id.videoBtn);
        LinearLayout thumbIcon= holder.getView(R.id.thumbIcon);
        LinearLayout vipFree= holder.getView(R.id.vipFree);
        TextView viewTitle = holder.getView(R.id.viewTitle);
        TextView oldPrice = holder.getView(R.id.vipPrice);


        // Counts of 10000 or more print in ten-thousands with one decimal and a w suffix, e.g.
        // 12345 gives 1.2345, shown as 1.2w; smaller counts print as plain integers.
        if( item.getThumb() >=10000){
            holder.setText(R.id.thumb,String.format("%.1fw", (item.getThumb()+0) /10000.0));
        }else {
            holder.setText(R.id.thumb, item.getThumb() + "");
        }

        if(color == 0){
            viewTitle.setTextColor(Color.WHITE);
            viewTitle.setBackgroundResource(R.color.background_black_textview);
            viewShow.setBackgroundResource(R.drawable.background_black_textview_bottom);
        }else {
            viewTitle.setTextColor(Color.BLACK);
            viewTitle.setBackgroundResource(R.color.background_white_textview);
            viewShow.setBackgroundResource(R.drawable.background_white_textview_bottom);
        }

        // Card type 1 shows the title and its backdrop and hides the thumb and video controls; the
        // else branch inverts each of those visibilities.
        if(item.getCard_type() == 1) {
               viewShow.setVisibility(View.VISIBLE);
               viewTitle.setVisibility(View.VISIBLE);
               thumbIcon.setVisibility(View.INVISIBLE);
               videoBtn.setVisibility(View.INVISIBLE);
        }else {
            Log.e("---Andy","错误3，该处内容类型不可能是视频或者图片");
            viewShow.setVisibility(View.GONE);
            viewTitle.setVisibility(View.GONE);
            thumbIcon.setVisibility(View.VISIBLE);
            videoBtn.setVisibility(View.VISIBLE);
        }


        // The free badge needs both card type 1 and an An_2_price string exactly equal to "0".
        if(item.getCard_type() == 1 && item.getPrice_list().getAn_2_price().equals("0")){
            vipFree.setVisibility(View.VISIBLE);
        }else {
            vipFree.setVisibility(View.GONE);
        }

        holder.setText(R.id.viewTitle, item.getName());

        // Level 0 shows the original price as main and An_1 as member price; level 99 shows An_2
        // against the struck original; other levels show An_1 likewise. A "0" price prints as free
        // instead.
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
        else {
            if(item.getPrice_list().getAn_1_price().equals("0")) {
                holder.setText(R.id.huiyuan, "会员");
                holder.setText(R.id.newPrice, "免费");
                holder.setText(R.id.vipPrice, "￥" + item.getPrice_list().getAn_old_price());
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线(删除线)的标志
            }else {
                holder.setText(R.id.huiyuan, "会员");
                holder.setText(R.id.newPrice, "￥" + item.getPrice_list().getAn_1_price());
                holder.setText(R.id.vipPrice, "￥" + item.getPrice_list().getAn_old_price());
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线(删除线)的标志
            }
        }


        ImageView imageView = holder.getView(R.id.viewShowImage);
        Context context = imageView.getContext();
        // The view's context is cast to Activity to read the display width, so the list must live
        // in an Activity.
        int wide= ((Activity)context).getWindowManager().getDefaultDisplay().getWidth(); //屏幕的宽度
        // E.g. on a 1080-pixel display at density 3, padding is 60 and each image is 1080/2 - 30 =
        // 510 pixels wide.
        int padding = Dp2Px(context,20);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        if(item.getCard_type() ==1) {
            // With no width, the height falls back to 0.56 of the display width (604 on 1080
            // pixels). Otherwise the item's ratio is kept, e.g. 800×600 at width 510 gives 382.5,
            // truncated to 382. The height is read whenever the width is present.
            if(item.getWidth() == null) {
                Log.e("---zaozao",item.getName());
                layoutParams.width = wide / 2 - padding / 2;
                layoutParams.height = (int) (wide * 0.56);
                imageView.setLayoutParams(layoutParams);
                viewTitle.setWidth(layoutParams.width);
            }
            else {
                int w = Integer.valueOf(item.getWidth());
                int h = Integer.valueOf(item.getHeight());

                layoutParams.width = wide / 2 - padding / 2;
                layoutParams.height = (int)((layoutParams.width+0.0f) / w * h);
                imageView.setLayoutParams(layoutParams);
                viewTitle.setWidth(layoutParams.width);
            }
            // Glide decodes at the computed size so the bitmap matches the laid-out view.
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions())
                    .override(layoutParams.width , layoutParams.height)
                    .into(imageView);
        }
        else{
            Log.e("---Andy","错误4，该处内容类型不可能是视频或者图片");
        }

    }

    /**
     * Multiplies by display density and adds 0.5 before truncating to round, e.g. 20 at density
     * 2.75 gives 55.5, returned as 55.
     */
    private int Dp2Px(Context context,float pxValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }
    /**
     * Reverse conversion, dividing by density, rounded the same way.
     */
    private int Px2Dp(Context context,float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue/scale+0.5f);
    }
}
