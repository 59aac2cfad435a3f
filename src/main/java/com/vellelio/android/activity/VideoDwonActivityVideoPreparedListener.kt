/*
 * When the player is prepared, reaches the activity through the detail observer to hide its
 * loading dialog and clear isFirstPlay.
 */
package com.vellelio.android.activity

import android.media.MediaPlayer

class VideoDwonActivityVideoPreparedListener(private val detailObserver: VideoDwonActivityVideoDetailObserver) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {

        detailObserver.activity.hideLoadingDialog2()
        detailObserver.activity.isFirstPlay = false
    }

}
