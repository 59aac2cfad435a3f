/*
 * Observes an API call that returns a TimesBean and, on success, shows a fixed long toast centred
 * in the hosting fragment's activity.
 */
package com.vellelio.android.fragment

import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class HomeFragmentGetLiveDataBusClosure1x1(private val fragment:HomeFragment) : ApiObserver<TimesBean>() {
    override fun onFailure(code: Int, msg: String?) {

    }

    override fun onSuccess(response: Response<TimesBean>) {
        // The response body is never read, so only the arrival of a success matters.
        ToastUtils.showLongToastCenterCenter(fragment.activity,"微信分享成功")
    }
}
