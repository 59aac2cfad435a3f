/*
 * Handles a TimesBean reply by opening ShowSaveVideoDialog with the remaining times count, then
 * routes the dialog's click code to BuyVipActivity, Load_gdt, a download or showWechat.
 */
package com.vellelio.android.activity

import com.vellelio.android.view.ShowSaveVideoDialog
import com.solvatec.net.Bean.TimesBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class VideoDownActivityInitClickListenerClosure5x1(val activity: VideoDownActivity) :
    ApiObserver<TimesBean>() {
    override fun onSuccess(response: Response<TimesBean>) {
        ShowSaveVideoDialog(activity, response.data!!.times,
            ShowSaveVideoDialog.OnDiaClickListener {
                // Codes 0, 1 and 2 are handled; any other code does nothing.
                if (it == 0) {
                    BuyVipActivity.startActivity(activity)
                } else if (it == 1) {
                    activity.Load_gdt()
                } else if (it == 2) {
                    // times is read from the reply captured when the dialog was built, so times 3
                    // downloads while times 0 falls back to showWechat.
                    if (response.data!!.times > 0) {
                        activity.dwonVideo()
                    } else {
                        activity.showWechat()
                    }

                }

            })
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtils.showLongToastCenter(activity, msg)
    }

}
