/*
 * When the media player is ready, hides the activity's loading dialog and clears its isFirstPlay
 * flag.
 */
package com.vellelio.android.activity

import android.media.MediaPlayer

class VideoDownActivityVideoPreparedListener(val activity: VideoDownActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        activity.hideLoadingDialog2()
        activity.isFirstPlay = false
    }
}
