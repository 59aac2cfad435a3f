/*
 * Glide target that decodes a downloaded file using the options from getBitmapOption(1) and shows
 * the bitmap in HomeFragment's viewNotice image view.
 */
package com.vellelio.android.fragment

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vellelio.android.R
import java.io.File

class HomeFragmentBlackNoticeImageTarget(val fragment:HomeFragment):SimpleTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val bitmap = BitmapFactory.decodeFile(resource.absolutePath, fragment.getBitmapOption(1))
        // This needs the fragment's view to exist when the download finishes.
        fragment.view!!.findViewById<ImageView>(R.id.viewNotice).setImageBitmap(bitmap)
    }
}
