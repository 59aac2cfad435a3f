/*
 * Binds each GoodBeanItem to an item_good_clips row. convert formats the thumb count and picks a
 * dark or light theme from the constructor's color. It sets overlay and video-button visibility
 * from the card type, then sizes the image to half the screen width and loads it with Glide at
 * that size. For card type 1 it only logs, and leaves the visibility and the image as they were.
 */
package com.vellelio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellelio.android.R;
import com.solvatec.net.Bean.GoodBeanItem;

import java.util.List;

public class GoodsClipListQuickAdapter extends BaseQuickAdapter<GoodBeanItem, BaseViewHolder> {
    private Context mContext;
    private boolean mIsShowValue;
    /**
     * Theme selector read in convert: 0 gives white text on the black backgrounds, any other value
     * black text on the white ones.
     */
    private Integer color;

    public GoodsClipListQuickAdapter(Context context, List<GoodBeanItem> data,Integer color) {
        super(R.layout.item_good_clips, data);
        this.mContext = context;
        this.color=color;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBeanItem item) {

        RelativeLayout showView = helper.getView(R.id.viewShow);
        LinearLayout videoBtnView = helper.getView(R.id.videoBtn);
        LinearLayout thumbIconView = helper.getView(R.id.thumbIcon);
        TextView nameView = helper.getView(R.id.tv_name);
        TextView priceView = helper.getView(R.id.tv_price);

        // Counts of 10000 or more are divided by 10000 and shown with one decimal and a "w"
        // suffix, e.g. 12345 becomes "1.2w"; smaller counts are shown as is, e.g. 9999.
        if (item.getThumb() >= 10000){
            helper.setText(R.id.thumb,String.format("%.1fw",(item.getThumb() / 10000.0)));
        }else{
            helper.setText(R.id.thumb,item.getThumb()+"");
        }

        if (color==0){
            nameView.setTextColor(Color.WHITE);
            nameView.setBackgroundResource(R.color.background_black_textview);
            showView.setBackgroundResource(R.drawable.background_black_textview_bottom);
        }else{
            nameView.setTextColor(Color.BLACK);
            nameView.setBackgroundResource(R.color.background_white_textview);
            showView.setBackgroundResource(R.drawable.background_white_textview_bottom);
        }
        if (item.getCard_type() == 1){
            Log.e("---Jules","错误1，该处内容类型只能为视频或者图片");
        }else{
            showView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            thumbIconView.setVisibility(View.VISIBLE);
        }

        // Type 3 shows the video button; other types use INVISIBLE rather than GONE, so the row
        // keeps the button's space.
        if (item.getCard_type() == 3){
            videoBtnView.setVisibility(View.VISIBLE);
        }else{
            videoBtnView.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_name, item.getName());
        ImageView mImageView = helper.getView(R.id.iv_img);
        // The cast requires the image view's context to be an Activity; the screen width read here
        // sets each image to half the display width.
        Activity activity = (Activity) mImageView.getContext();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        if (item.getCard_type() == 1){
            Log.e("---Jules","错误2，该处内容类型只能为视频或者图片");
        }else{
            // Without a width the image gets a fixed height of 0.56 screen widths, e.g. a 1080
            // screen gives 540 by 604.
            if (item.getWidth() == null){
                Log.e("---momo",item.getName());
                layoutParams.width = screenWidth / 2;
                layoutParams.height = (int) (screenWidth*0.56);
                mImageView.setLayoutParams(layoutParams);
            }else{
                // Width and height arrive as strings that must parse as integers; the height keeps
                // the source aspect ratio, and adding 0F forces float division, e.g. a 720 by 1280
                // image on a 1080 screen gives 540 by 1280 * 0.75 = 960.
                int width = Integer.valueOf(item.getWidth());
                int height = Integer.valueOf(item.getHeight());
                layoutParams.width =  screenWidth / 2;
                layoutParams.height = (int) ((height)* ((layoutParams.width + 0F) / width));
                mImageView.setLayoutParams(layoutParams);
            }

            // override makes Glide decode at exactly the view's computed size.
            Glide.with(mContext)
                    .load(item.getImage())
                    .override(layoutParams.width, layoutParams.height).into(mImageView);


        }






    }


}
