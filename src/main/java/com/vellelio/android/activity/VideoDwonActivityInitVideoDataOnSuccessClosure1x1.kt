package com.vellelio.android.activity

import android.media.MediaPlayer

class VideoDwonActivityInitVideoDataOnSuccessClosure1x1(private val closure: VideoDwonActivityInitVideoDataClosure) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {

        closure.activity.hideLoadingDialog2()
        closure.activity.isFirstPlay = false
    }

}
