/*
 * Handles the result of an API call returning TimesBean: success shows a long centered toast with
 * a fixed message, and failure is ignored.
 */
package com.vellelio.android.fragment

import android.content.Context

import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class MimeFragmentGetLiveDataBusClosure3x1(private  val fragment: MimeFragment) : ApiObserver<TimesBean>() {
    override fun onSuccess(response: Response<TimesBean>) {
        // The activity cast stays nullable, since the fragment may be detached.
        ToastUtils.showLongToastCenterCenter(fragment.activity as Context?, "微信分享成功")

    }

    override fun onFailure(code: Int, msg: String?) {

    }
}
