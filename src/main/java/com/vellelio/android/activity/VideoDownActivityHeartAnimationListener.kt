/*
 * Animation listener that hides a heart ImageView when its animation ends, reading the view from
 * an AtomicReference at that moment.
 */
package com.vellelio.android.activity

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import java.util.concurrent.atomic.AtomicReference

class VideoDownActivityHeartAnimationListener(private val heart: AtomicReference<ImageView?>) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // GONE also removes the view from layout; a null reference throws here.
        this.heart.get()!!.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
