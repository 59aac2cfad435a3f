/*
 * Hosts a screen of logo-removal entry points: pick a local video, pick a local image, or open the
 * link-based and web screens. The two picker flows first go through hasQuanXian, which requests
 * storage and internet permissions with PermissionX and creates the app's folders when all are
 * granted. It then either launches the system content picker or sends the user to this app's
 * settings page. The picked content URI comes back in onActivityResult, is resolved to a file path
 * and is handed to the video or image clear-logo activity. A background image path passed to
 * newInstance travels in the arguments and is loaded in initView, while setSkin restyles the
 * screen for the black skin or the other skin.
 */
package com.vellelio.android.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.vellelio.android.R
import com.vellelio.android.activity.ImageClearLogoActivity
import com.vellelio.android.activity.MoreLinksActivity
import com.vellelio.android.activity.VideoClearLogoActivity
import com.vellelio.android.activity.WebLogoActivity2
import com.vellelio.android.tools.Constants
import com.vellelio.video.base.App
import com.brameza.core.tools.FileUtils
import com.brameza.core.tools.ToastUtils
import com.brameza.core.tools.UriTofilePath
import com.permissionx.guolindev.PermissionX

/**
 * Argument key for the background image path. newInstance writes it and onCreate reads it back.
 */
private const val FragmentBg = "param1"

class ClearLogoFragment : Fragment() {

    /**
     * Last URI returned by either picker, overwritten on each successful result.
     */
    private var mVideoUri: Uri? = null
    /**
     * Holds the resolved file path for both video picks and image picks.
     */
    private var mVideoPath = ""
    private var mViewBgPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        arguments?.let {
            // The default argument means a missing key still leaves mViewBgPath non-null.
            mViewBgPath = it.getString(FragmentBg, "")
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_claer, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView calls requireView, which only works once onCreateView has returned a view, so
        // it runs here and not earlier.
        initView()
    }

    /**
     * Picks the background image, the title colours and the leading bullet drawable for the first
     * two titles from the application's skinType. It does nothing when the fragment has no
     * activity, and it must only be called while the view exists because every branch uses
     * requireView.
     */
    fun setSkin() {
        if (activity != null && activity?.application != null) {
            val myApp = activity?.application as App
            val skinType: Int? = myApp.skinType
            val mySkinBlack: Int = myApp.SKIN_BLACK
            // A null skinType falls to the non-black branch.
            if (skinType != null && skinType == mySkinBlack) {
                Glide.with(this).load(R.mipmap.app_them_black3)
                    .into(requireView().findViewById<ImageView>(R.id.viewBg))
                requireView().findViewById<TextView>(R.id.tvClearTitle).setTextColor(Color.WHITE)
                requireView().findViewById<TextView>(R.id.clearTitleOne).setTextColor(Color.WHITE)
                requireView().findViewById<TextView>(R.id.clearTitleTwo).setTextColor(Color.WHITE)
                requireView().findViewById<TextView>(R.id.clearTitleThree).setTextColor(Color.WHITE)
                val drawable: Drawable = resources
                    .getDrawable(R.mipmap.yuan)
                // setCompoundDrawables draws the drawable with the bounds it already has, so they
                // are set to its minimum size first. Without this the bullet would have empty
                // bounds and not appear.
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                )
                requireView().findViewById<TextView>(R.id.clearTitleOne)
                    .setCompoundDrawables(drawable, null, null, null)
                requireView().findViewById<TextView>(R.id.clearTitleTwo)
                    .setCompoundDrawables(drawable, null, null, null)

            } else {
                Glide.with(this).load(R.mipmap.app_them_white3)
                    .into(requireView().findViewById<ImageView>(R.id.viewBg))
                requireView().findViewById<TextView>(R.id.tvClearTitle).setTextColor(Color.BLACK)
                requireView().findViewById<TextView>(R.id.clearTitleOne).setTextColor(Color.BLACK)
                requireView().findViewById<TextView>(R.id.clearTitleTwo).setTextColor(Color.BLACK)
                requireView().findViewById<TextView>(R.id.clearTitleThree).setTextColor(Color.BLACK)
                val drawable: Drawable = resources
                    .getDrawable(R.mipmap.yuan_b)
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                )
                requireView().findViewById<TextView>(R.id.clearTitleOne)
                    .setCompoundDrawables(drawable, null, null, null)
                requireView().findViewById<TextView>(R.id.clearTitleTwo)
                    .setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.selectVideol).setOnClickListener {
            // Permission comes first. When it is refused, the user gets a toast and is taken to
            // this app's details page in system settings to grant it there.
            hasQuanXian { granted -> if (granted) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "video/*" //设置类型
                // Request code 522 marks a video pick and is matched in onActivityResult.
                startActivityForResult(intent, 522)
            } else {
                ToastUtils.showLongToastCenter(activity, "缺少读写储存必要权限！")
                val localIntent = Intent()
                localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                localIntent.data =
                    Uri.parse("package:" + requireActivity().packageName)
                startActivity(localIntent)
            } }
        }

        requireView().findViewById<LinearLayout>(R.id.selectImage).setOnClickListener {
            hasQuanXian { granted -> if (granted) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*" //设置类型
                // Request code 523 marks an image pick.
                startActivityForResult(intent, 523)
            } else {
                ToastUtils.showLongToastCenter(activity, "缺少必要权限！")
                val localIntent = Intent()
                localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                localIntent.data =
                    Uri.parse("package:" + requireActivity().packageName)
                startActivity(localIntent)
            } }
        }

        requireView().findViewById<RelativeLayout>(R.id.selectVideoLinks).setOnClickListener {
            MoreLinksActivity.startActivity(requireActivity())
        }

        requireView().findViewById<RelativeLayout>(R.id.viewWeb).setOnClickListener {
            WebLogoActivity2.startActivity(requireActivity())
        }


        // Loads the argument path as the background. A later setSkin call replaces it with a skin
        // image.
        Glide.with(this)
            .load(mViewBgPath)
            .into(requireView().findViewById<ImageView>(R.id.viewBg))

    }

    /**
     * Acts only on RESULT_OK with one of the two picker codes, so cancelled picks are ignored. The
     * content URI is converted to a file path because both target activities are started with a
     * path string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 522) {
            mVideoUri = data?.data
            mVideoPath = UriTofilePath.getPathFromUri(activity, mVideoUri)!!
            VideoClearLogoActivity.startActivity(requireActivity(), mVideoPath)
        }

        if (resultCode == RESULT_OK && requestCode == 523) {
            mVideoUri = if (data != null) data.data else null
            mVideoPath = UriTofilePath.getPathFromUri(activity, mVideoUri)!!
            ImageClearLogoActivity.startActivity(requireActivity(), mVideoPath)
        }
    }

    /**
     * 是否有读写储存权限（请求有了结果后回调 result）
     */
    private fun hasQuanXian(result: (Boolean) -> Unit) {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
            .request { allGranted: Boolean, grantedList: List<String>?, deniedList: List<String>? ->
                if (allGranted) {
                    // The folders are created only when every permission was granted, and before
                    // result runs, so they already exist when the caller's callback executes.
                    FileUtils.bFolder(Constants.PATH_APP)
                    FileUtils.bFolder(Constants.PATH_VIDEO)
                    FileUtils.bFolder(Constants.PATH_AUDIO)
                    FileUtils.bFolder(Constants.PATH_IMAGE)
                    FileUtils.bFolder(Constants.PATH_FILE)
                    FileUtils.bFolder(Constants.PATH_TEMPORARY)
                    FileUtils.bFolder(Constants.PATH_APPDATA)
                }
                // result always receives allGranted, so a partial grant is treated the same as a
                // refusal.
                result(allGranted)
            }
    }


    /**
     * newInstance is how the background path should be supplied, because fragment arguments are
     * restored when the fragment is re-created.
     */
    companion object {
        /**
         * @param param1 Parameter 1.
         * @return A new instance of fragment ClearLogoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            ClearLogoFragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                }
            }
    }
}
