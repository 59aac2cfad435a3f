/*
 * Handles the reply to a first-page goods request for a GoodsRecmdFragment. On success it fills
 * the fragment's list, redraws it through mAdapter and ends the pull-to-refresh as successful. If
 * the reply reports no further items, it turns off load-more. On failure it shows the message in a
 * toast and ends the refresh as failed.
 */
package com.belvitix.tsc.fragment

import android.util.Log
import com.vellelio.android.R
import com.solvatec.net.Bean.GoodBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class GoodsRecmdFragmentRefreshObserver internal constructor(recmdFragment: GoodsRecmdFragment, layout: RefreshLayout) : ApiObserver<GoodBean>() {
    val fragment = recmdFragment
    val refreshLayout = layout
    override fun onFailure(code: Int, msg: String?) {
        ToastUtils.showLongToastCenter(fragment.activity, msg)
        refreshLayout.finishRefresh(false)
        Log.e("---onFailure--","onFailure")

    }

    override fun onSuccess(response: Response<GoodBean>) {
        Log.e("---onSuccess--","onSuccess")
        // Clearing before adding makes a refresh replace the old items rather than append to them.
        fragment.mList.clear()
        fragment.mList.addAll(response.data!!.list)
        fragment.mAdapter!!.notifyDataSetChanged()
        refreshLayout.finishRefresh(true)
        // First page is loaded, so the next load-more request asks for page 2
        fragment.pageNum = 2
        // For example, more = 0 or -1 stops load-more, while more = 3 leaves the no-more flag as
        // it was.
        if (response.data!!.more <=0) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
        }

    }
}
