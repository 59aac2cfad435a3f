package com.vellelio.android.activity

import android.view.View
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
        activity.mVideoDwonPath = response.getData()!!.card_res.video_url

        (activity.findViewById<View>(R.id.videoPlayer) as VideoView)
            .setVideoPath(response.getData()!!.video)
        (activity.findViewById<View>(R.id.videoPlayer) as VideoView)
            .setOnPreparedListener(VideoDwonActivityVideoPreparedListener(this))
        activity.findViewById<VideoView>(R.id.videoPlayer).requestFocus()
    }
}
