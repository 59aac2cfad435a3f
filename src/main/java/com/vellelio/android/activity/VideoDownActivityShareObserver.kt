/*
 * Handles the share-config reply: on success it passes the link, title, intro and image from
 * shareBean, plus the given type, to WxShareUtils.shareWeb on a new thread; on failure it shows
 * the message as a toast.
 */
package com.vellelio.android.activity

import com.vellelio.android.tools.WxShareUtils
import com.solvatec.net.Bean.shareBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class VideoDownActivityShareObserver(val activity: VideoDownActivity, val type: Int) :
    ApiObserver<shareBean>() {
    override fun onSuccess(response: Response<shareBean>) {
        // A new Thread is started for each success, so onSuccess returns at once; nothing joins or
        // cancels it.
        object : Thread() {
            override fun run() {
                super.run()
                WxShareUtils.shareWeb(
                    activity.that,
                    response.data!!.app_share_link,
                    response.data!!.app_share_title,
                    response.data!!.app_share_intro,
                    response.data!!.app_share_image,
                    type
                )
            }
        }.start()
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtils.showLongToastCenter(activity.that, msg)
    }

}
