/*
 * Handles the goods refresh response for GoodsResultFragment: a failure toasts the message and
 * ends the refresh as failed, while a success replaces the fragment's list, redraws it and resets
 * paging.
 */
package com.vellelio.android.fragment

import android.util.Log
import com.vellelio.android.R
import com.solvatec.net.Bean.GoodBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class GoodsResultFragmentRefreshObserver(private val fragment: GoodsResultFragment, private val layout: RefreshLayout) :
    ApiObserver<GoodBean>() {
    override fun onFailure(code: Int, msg: String?) {
        ToastUtils.showLongToastCenter(fragment.activity, msg)
        layout.finishRefresh(false)
        Log.e("---onFailure--", "onFailure")
    }

    override fun onSuccess(response: Response<GoodBean>) {
        Log.e("---onSuccess--", "onSuccess")
        fragment.mList.clear()
        fragment.mList.addAll(response.data!!.list)
        fragment.mAdapter!!.notifyDataSetChanged()
        layout.finishRefresh(true)
        // Page 1 was just loaded, so the next load asks for page 2.
        fragment.pageNum = 2
        // A more value of zero or less marks the end of results on the fragment's refresh layout.
        if(response.data!!.more<=0) fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
    }
}
