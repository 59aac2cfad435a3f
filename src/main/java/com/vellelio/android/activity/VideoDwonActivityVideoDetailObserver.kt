/*
 * Handles the reply to a goods-detail request for VideoDwonActivity. On failure it shows the
 * message as a centered long toast. On success it stores the card resource's video_url in the
 * activity's mVideoDwonPath, loads the bean's video into the videoPlayer view, attaches a prepared
 * listener built with this observer, then requests focus.
 */
package com.vellelio.android.activity

import android.widget.VideoView
import com.vellelio.android.R
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class VideoDwonActivityVideoDetailObserver(val activity: VideoDwonActivity) :
    ApiObserver<GoodsDetailBean?>() {
    override fun onFailure(code: Int, msg: String?) {
        ToastUtils.showLongToastCenter(activity, msg)
    }

    override fun onSuccess(response: Response<GoodsDetailBean?>) {
        // The !! throws if the response carries no data, before the player is touched.
        activity.mVideoDwonPath = response.getData()!!.card_res.video_url

        activity.findViewById<VideoView>(R.id.videoPlayer)
            .setVideoPath(response.getData()!!.video)
        activity.findViewById<VideoView>(R.id.videoPlayer)
            .setOnPreparedListener(VideoDwonActivityVideoPreparedListener(this))
        activity.findViewById<VideoView>(R.id.videoPlayer).requestFocus()
    }
}
