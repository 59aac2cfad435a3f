/*
 * Shows a background image from a path given at creation and lets the user pick a video, whose
 * file path is then handed to Md5Activity. newInstance stores the path in the arguments under
 * FragmentBg, and onCreate reads it back. onViewCreated loads the image into viewBg with Glide,
 * wires the pick button and applies the text colour. The picker result returns through
 * onActivityResult under request code 521.
 */
package com.vellelio.android.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.vellelio.android.R
import com.vellelio.android.activity.Md5Activity
import com.vellelio.video.base.App
import com.brameza.core.tools.UriTofilePath

private const val FragmentBg = "param1"

/**
 * MD5 页：选择视频，打开 Md5Activity
 */
class Md5Fragment : Fragment() {

    private var mViewBgPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields an empty string, which is passed to Glide unchanged.
            mViewBgPath = it.getString(FragmentBg, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_md5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(mViewBgPath).into(view.findViewById<ImageView>(R.id.viewBg))
        view.findViewById<TextView>(R.id.selectVideo).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "video/*"
            // 521 must match the check in onActivityResult, or the picked video is ignored.
            startActivityForResult(intent, 521)
        }
        setSkin()
    }

    fun setSkin() {
        // The method returns early without an activity, and because view is read with ?., calls
        // made before onViewCreated do nothing.
        val myApp = activity?.application as App? ?: return
        view?.findViewById<TextView>(R.id.selectVideo)
            ?.setTextColor(if (myApp.skinType == myApp.SKIN_BLACK) Color.WHITE else Color.BLACK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes fall through without opening anything; the
        // returned URI is converted to a file path before being passed on.
        if (resultCode == RESULT_OK && requestCode == 521) {
            Md5Activity.startActivity(requireActivity(), UriTofilePath.getPathFromUri(activity, data?.data))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            Md5Fragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                }
            }
    }
}
