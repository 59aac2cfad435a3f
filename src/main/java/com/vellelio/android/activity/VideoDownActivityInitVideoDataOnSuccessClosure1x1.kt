package com.vellelio.android.activity

import android.media.MediaPlayer

class VideoDownActivityInitVideoDataOnSuccessClosure1x1(val activity: VideoDownActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(p0: MediaPlayer?) {
        activity.hideLoadingDialog2()
        activity.isFirstPlay = false
    }
}
