/*
 * Receives a GoodsDetailBean API reply for VideoDownActivity and either opens GoodDetailsActivity
 * for that item or shows the failure message as a centered toast.
 */
package com.vellelio.android.activity

import com.vellelio.android.activity.good_details.GoodDetailsActivity
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

class VideoDownActivityAlbumObserver(val activity: VideoDownActivity) :
    ApiObserver<GoodsDetailBean>() {
    override fun onSuccess(response: Response<GoodsDetailBean>) {
        // response.data is dereferenced with !!, so a success reply without data throws instead of
        // navigating.
        GoodDetailsActivity.startActivity(
            activity,
            response.data!!.id,
            response.data!!.name
        )
    }

    override fun onFailure(code: Int, msg: String?) {

        ToastUtils.showLongToastCenter(activity, msg)
    }

}
