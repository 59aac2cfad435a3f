/*
 * Once the server returns the user's remaining times, opens ShowSaveVideoDialog with that count.
 * The user's choice is routed by its index, and request failures show the server message as a
 * toast.
 */
package com.vellelio.android.activity

import com.vellelio.android.view.ShowSaveVideoDialog
import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class ImgDownActivityInitClickListenerClosure6x1(private val activity: ImgDownActivity) : ApiObserver<TimesBean>() {
    override fun onSuccess(response: Response<TimesBean>) {
        ShowSaveVideoDialog(activity, response.data!!.times) {
            // Choice 0 opens BuyVipActivity and 1 calls Load_gdt. Choice 2 downloads directly when
            // times is above 0; otherwise it calls showWechat, so a count of 0 never starts a
            // download.
            when (it) {
                0 -> BuyVipActivity.startActivity(activity)
                1 -> activity.Load_gdt()
                2 -> {
                    if (response.data!!.times > 0) activity.dwonImg_() else activity.showWechat()
                }
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtils.showLongToastCenter(activity, msg)
    }

}
