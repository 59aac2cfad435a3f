/*
 * Handles the share-link response for MimeFragment: a failure shows the message as a toast, and a
 * success passes the link, title, intro, image and the chosen dialog position to
 * WxShareUtils.shareWeb on a new thread.
 */
package com.vellelio.android.fragment

import com.vellelio.android.tools.WxShareUtils
import com.solvatec.net.Bean.shareBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class MimeFragmentShareObserver(private val fragment: MimeFragment, private val position: Int) : ApiObserver<shareBean>() {
    override fun onFailure(code: Int, msg: String?) {
        // Throws if the fragment is no longer attached when the failure arrives.
        ToastUtils.showLongToastCenter(fragment.activity!!, msg)

    }

    override fun onSuccess(response: Response<shareBean>) {
        // The share call runs off the main thread, and fragment.activity is read there, so it can
        // be null if the fragment has detached by then.
        object : Thread() {
            override fun run() {
                super.run()

                WxShareUtils.shareWeb(fragment.activity, response.data!!.app_share_link, response.data!!.app_share_title, response.data!!.app_share_intro, response.data!!.app_share_image, position)
            }
        }.start()
    }
}
