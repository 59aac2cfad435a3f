/*
 * Tracks one image download for ImgDownActivity and drives the shared save button. Each completion
 * raises the activity's Successid counter. It then registers the file with the media scanner on
 * the UI thread, and the scanner callback updates the progress text. When the counter reaches
 * mList.size, the button switches to its finished state. Several listener instances share the same
 * counter, goXC flag and button.
 */
package com.vellelio.android.activity

import android.util.Log
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.vellelio.android.R
import com.vellelio.android.tools.Constants
import com.vellelio.android.view.ProgressButton
import com.brameza.core.tools.SingleMediaScanner
import com.brameza.core.tools.ToastUtils

class ImgDownActivityImageDownloadListener(private val position: Int?, private val activity: ImgDownActivity,
                            private val imgSavePath: String) : DownloadListener {
    override fun onDownloadComplete() {
        Log.e("----", "" + position)
        // Successid is shared by all listeners. With three entries in mList, the third completion
        // brings it to 3, which matches mList.size.
        activity.Successid = activity.Successid!! + 1
        // The scanned path is PATH_VIDEO, a slash, the position, then imgSavePath. For example,
        // position 2 and ".jpg" give PATH_VIDEO/2.jpg.
        activity.runOnUiThread { SingleMediaScanner(activity, Constants.PATH_VIDEO + "/" + position + imgSavePath) { if (!activity.goXC!!) activity.findViewById<ProgressButton>(R.id.viewSave_).text = "图片下载中..." + activity.Successid + "/" + activity.sizeNub
            activity.findViewById<ProgressButton>(R.id.viewSave_).post {
                // The goXC check, and setting goXC to true inside this block, keep the finish step
                // and desTimes from running more than once.
                if (activity.Successid == activity.mList.size && !activity.goXC!!) { activity.findViewById<ProgressButton>(R.id.viewSave_).text = "图片已保存至相册"
                    activity.findViewById<ProgressButton>(R.id.viewSave_).setBackgroundResource(R.drawable.background_blue)
                    activity.findViewById<ProgressButton>(R.id.viewSave_).isClickable = true
                    activity.goXC = true
                    activity.desTimes()
                }
            }
        } }
    }

    /**
     * Makes the button clickable again with a failure message. Successid and goXC are left
     * unchanged.
     */
    override fun onError(error: ANError) {
        activity.runOnUiThread { activity.findViewById<ProgressButton>(R.id.viewSave_).text = "下载失败~"
            activity.findViewById<ProgressButton>(R.id.viewSave_).isClickable = true
            ToastUtils.showLongToastCenterCenter(activity, "下载失败！")
        }
    }

}
