/*
 * Reacts to the server's answer after a WeChat share. A state of 1 counts as an accepted share,
 * and any other state shows a notice that repeat sharing within a day grants nothing.
 */
package com.vellelio.android.activity

import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class ImgDownActivityGetLiveDataBusClosure1x1(private val activity: ImgDownActivity) : ApiObserver<TimesBean>() {
    override fun onSuccess(response: Response<TimesBean>) {
        if (response.data!!.state == 1) {
            // goXC becomes true once every image has been saved, so an accepted share after that
            // point skips the download.
            if (!activity.goXC!!) activity.dwonImg_()
            ToastUtils.showLongToastCenterCenter(activity, "微信分享成功")
        } else {
            ToastUtils.showLongToastCenterCenter(activity, "亲，1天内重复分享不增加特权哦！")
        }
    }

    /**
     * Request failures are dropped here and no toast is shown.
     */
    override fun onFailure(code: Int, msg: String?) {

    }

}
