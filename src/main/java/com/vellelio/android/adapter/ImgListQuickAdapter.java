/*
 * Binds a list of image URLs to the item_img layout, loading each into its ImageView with Glide,
 * center-cropped and then given rounded corners of radius 20 pixels.
 */
package com.vellelio.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellelio.android.R;

import java.util.List;

public class ImgListQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean mIsShowValue;

    private Context mContext;
    public ImgListQuickAdapter(Context context, List<String>data) {
        super(R.layout.item_img, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        // Transforms run in order: the crop fills the view bounds first, so the rounding lands on
        // the visible edges.
        ImageView imageList  = holder.getView(R.id.imageList);
        Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(20)))
                .into(imageList);

    }

}
