/*
 * Binds one goods entry to an item_good_recmd row. A color flag passed to the constructor picks
 * white-on-dark or black-on-light styling for the name label, which is shown for every item. Price
 * labels follow the VIP level read through SpUtils. The image is sized to half the screen minus a
 * 31 dp margin, keeping the item's aspect ratio, and Glide then loads it at that size. For card
 * type 1 the name label is also given the image's width, and the image is center-cropped and
 * rounded with a 5 px radius.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellelio.android.R;
import com.vellelio.android.tools.SpUtils;
import com.solvatec.net.Bean.GoodBeanItem;

import java.util.List;

public class GoodsRecmdListQuickAdapter extends BaseQuickAdapter<GoodBeanItem, BaseViewHolder> {
    private Context mContext;
    private boolean mIsShowValue;
    /**
     * Theme flag read on every bind: 0 selects the black name background with white text, and
     * anything else selects the white one with black text. The comparison unboxes it, so a null
     * value throws NullPointerException.
     */
    private Integer color;

    public GoodsRecmdListQuickAdapter(Context context, List<GoodBeanItem> data,Integer color) {
        // Rows inflate R.layout.item_good_recmd, and convert finds its child views by id.
        super(R.layout.item_good_recmd, data);
        this.mContext = context;
        this.color=color;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBeanItem item) {

        RelativeLayout showView = helper.getView(R.id.viewShow);
        LinearLayout videoBtnView = helper.getView(R.id.videoBtn);
        LinearLayout thumbIconView = helper.getView(R.id.thumbIcon);
        LinearLayout vipFreeView = helper.getView(R.id.vipFree);
        TextView nameView = helper.getView(R.id.tv_name);
        TextView priceView = helper.getView(R.id.tv_price);

        // Counts of 10000 or more become one-decimal units of ten thousand with a w suffix, so
        // 25000 shows as 2.5w; smaller counts print as plain integers.
        if (item.getThumb() >= 10000){
            helper.setText(R.id.thumb,String.format("%.1fw",(item.getThumb() / 10000.0)));
        }else{
            helper.setText(R.id.thumb,item.getThumb()+"");
        }



        if (color==0){
            //背景黑
            nameView.setTextColor(Color.WHITE);
            nameView.setBackgroundResource(R.drawable.background_black_textview_bottom);
        }else{
            //背景白
            nameView.setTextColor(Color.BLACK);
            nameView.setBackgroundResource(R.drawable.background_white_textview_bottom);
        }
        // Unlike the views below, the name label does not depend on card type.
        nameView.setVisibility(View.VISIBLE);
        if (item.getCard_type() == 1){
            showView.setVisibility(View.VISIBLE);
        }else{
            showView.setVisibility(View.GONE);
        }
        // Only card type 3 shows the video button; INVISIBLE keeps its space for other types.
        if (item.getCard_type() == 3){
            videoBtnView.setVisibility(View.VISIBLE);
        }else{
            videoBtnView.setVisibility(View.INVISIBLE);
        }

        if (item.getCard_type() == 1){
            thumbIconView.setVisibility(View.INVISIBLE);
        }else{
            thumbIconView.setVisibility(View.VISIBLE);
        }

        // The free badge needs card type 1 and a second price string exactly "0"; "0.00" does not
        // qualify.
        if (item.getCard_type() == 1&&item.getPrice_list().getAn_2_price().equals("0")){
            vipFreeView.setVisibility(View.VISIBLE);
        }else{
            vipFreeView.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_name, item.getName());

        // At level 0 the old price is the headline and the first price a member hint. setFlags
        // replaces all flags, which clears a strike-through left on a recycled row.
        if (SpUtils.get("VIP_LEVEL_SATUSL",0) == 0){
            helper.setText(R.id.tv_vip_str, "原价");
            helper.setText(R.id.tv_vip_price, "￥" + item.getPrice_list().getAn_old_price());
            helper.setText(R.id.tv_price, "会员￥" + item.getPrice_list().getAn_1_price());
            priceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }else if (SpUtils.get("VIP_LEVEL_SATUSL",0) == 99){

            // Level 99 shows the second price, or the free label when that string is exactly "0",
            // with the old price struck through.
            if (item.getPrice_list().getAn_2_price().equals("0")){
                helper.setText(R.id.tv_vip_str, "永久会员");
                helper.setText(R.id.tv_vip_price, "免费");
                helper.setText(R.id.tv_price, "￥" + item.getPrice_list().getAn_old_price());
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            }else{
                helper.setText(R.id.tv_vip_str, "永久会员");
                helper.setText(R.id.tv_vip_price, "￥" + item.getPrice_list().getAn_2_price());
                helper.setText(R.id.tv_price, "￥" + item.getPrice_list().getAn_old_price());
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            }
        }else{
            // Other levels use the first price in the same way.
            if (item.getPrice_list().getAn_1_price().equals("0")){
                helper.setText(R.id.tv_vip_str, "会员");
                helper.setText(R.id.tv_vip_price, "免费");
                helper.setText(R.id.tv_price, "￥" + item.getPrice_list().getAn_old_price());
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else{
                helper.setText(R.id.tv_vip_str, "会员");
                helper.setText(R.id.tv_vip_price, "￥" + item.getPrice_list().getAn_1_price());
                helper.setText(R.id.tv_price, "￥" + item.getPrice_list().getAn_old_price());
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }



        ImageView mImageView = helper.getView(R.id.iv_img);
        // The cast needs the list to run in an Activity context; any other context throws
        // ClassCastException.
        Activity activity = (Activity) mImageView.getContext();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Converts 31 dp to pixels; at density 3.0 this is 31 * 3 + 0.5 = 93.5, truncated to 93.
        int margin = Dp2Px(activity,31);

        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        if (item.getCard_type() == 1){
            if (item.getWidth() == null){
                Log.e("---momo",item.getName());
                // The width is half the screen less half the margin, so 1080 px with a 93 px
                // margin gives 540 - 46 = 494. Without an item width, the height falls back to
                // 0.56 of the screen, which is 604.
                layoutParams.width = screenWidth / 2 - margin/2;
                layoutParams.height = (int) (screenWidth*0.56);
                mImageView.setLayoutParams(layoutParams);
                // Matches the name label's width to the image; this happens only for card type 1.
                nameView.setWidth(layoutParams.width);
            }else{
                // Parsing throws NumberFormatException on non-numeric strings. The height keeps
                // the item's ratio, so 400 x 600 at width 494 becomes 741.
                int width = Integer.valueOf(item.getWidth());
                int height = Integer.valueOf(item.getHeight());
                layoutParams.width =  screenWidth / 2 - margin/2;
                layoutParams.height = (int) ((height)* ((layoutParams.width + 0F) / width));
                mImageView.setLayoutParams(layoutParams);
                nameView.setWidth(layoutParams.width);
            }


            // Decoded at the computed size, then center-cropped and rounded with a 5 px radius.
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                    .override(layoutParams.width, layoutParams.height).into(mImageView);
        }else{

            if (item.getWidth() == null){
                Log.e("---momo",item.getName());
                layoutParams.width = screenWidth / 2 - margin/2;
                layoutParams.height = (int) (screenWidth*0.56);
                mImageView.setLayoutParams(layoutParams);
            }else{
                int width = Integer.valueOf(item.getWidth());
                int height = Integer.valueOf(item.getHeight());
                // Here the margin is subtracted before halving, so integer rounding can differ:
                // (1080 - 93) / 2 = 493, against 494 in the other branches.
                layoutParams.width =  (screenWidth -margin)/ 2;
                layoutParams.height = (int) ((height)* ((layoutParams.width + 0F) / width));
                mImageView.setLayoutParams(layoutParams);
            }

            // Non-type-1 images load at the computed size with no crop or rounding.
            Glide.with(mContext)
                    .load(item.getImage())
                    .override(layoutParams.width, layoutParams.height).into(mImageView);
        }




    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel.
     */
    private int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The reverse of Dp2Px with the same rounding: 93 px at density 3.0 gives 31.
     */
    private int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

}
