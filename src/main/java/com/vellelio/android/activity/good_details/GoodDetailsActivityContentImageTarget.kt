/*
 * Glide target for GoodDetailsActivity that takes the downloaded image file, decodes it and shows
 * it in viewContent.
 */
package com.vellelio.android.activity.good_details

import android.graphics.BitmapFactory
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vellelio.android.R

import java.io.File

class GoodDetailsActivityContentImageTarget(private val activity: GoodDetailsActivity) : SimpleTarget<File>() {
    override fun onResourceReady(
        resource: File,
        transition: Transition<in File>?
    ) {
        // Sample size 1 decodes at full resolution. A file that cannot be decoded gives a null
        // bitmap, which clears the image view.
        val bitmap = BitmapFactory.decodeFile(resource.absolutePath, activity.getBitmapOption(1))
        activity.findViewById<ImageView>(R.id.viewContent).setImageBitmap(bitmap)
    }
}
