/*
 * Shows one image full screen. newInstance stores the image source in the arguments bundle, and
 * onCreateView reads it back and loads it into a new ImageView through Glide.
 */
package com.vellelio.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

private const val ARG_PARAM1 = "param1"

/**
 * 全屏查看一张图片
 */
class ImgFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val image = ImageView(inflater.context)
        // FIT_CENTER scales the whole image to fit inside the view and keeps its aspect ratio.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(this).load(arguments?.getString(ARG_PARAM1)).into(image)
        return image
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            ImgFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
