/*
 * Shows selectable video links: each row gets the link description, a Glide thumbnail cropped with
 * rounded corners, and a check icon chosen from the item's select flag. Taps on the viewShow child
 * are registered in the constructor so the host can react per row.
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
import com.solvatec.net.Bean.VideoLink;

import java.util.List;

public class LinksListQuickAdapter extends BaseQuickAdapter<VideoLink, BaseViewHolder> {

    private Context mContext;
    public LinksListQuickAdapter(Context context, List<VideoLink>data) {
        super(R.layout.item_good_links, data);

        this.mContext = context;
         // Registering the id makes BaseQuickAdapter pass taps on that child, with the row
         // position, to its child-click listener.
         addChildClickViewIds(R.id.viewShow);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoLink item) {

        holder.setText(R.id.videoName1,item.getDesc());
        ImageView imageList  = holder.getView(R.id.imageViewList);
        ImageView viewImSelect  = holder.getView(R.id.viewImSelect);

        // Both branches set the icon because rows are recycled; a row rebound after its flag
        // changes shows the new state.
        if(item.isSelect()) {
            viewImSelect.setImageDrawable(mContext.getDrawable(R.mipmap.item_ed));
        }else {
            viewImSelect.setImageDrawable(mContext.getDrawable(R.mipmap.item_un));
        }
        Glide.with(mContext)
                .load(item.getImg_url())
                .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(20)))
                .into(imageList);

    }

}
