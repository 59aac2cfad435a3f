/*
 * Receives the result of a load-more request for MoreLinksActivity. On success it appends the
 * returned links to the activity's mList, redraws its adapter and ends the load-more animation. It
 * then stores the next cursor or marks the list as having no more data. On failure it shows a
 * toast and ends load-more as unsuccessful.
 */
package com.vellelio.android.activity

import com.vellelio.android.R
import com.solvatec.net.Bean.getVideoLink
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class MoreLinksActivityLoadMoreObserver internal constructor(private val activity: MoreLinksActivity, private val refreshLayout: RefreshLayout) : ApiObserver<getVideoLink>() {

    override fun onFailure(code: Int, msg: String) {
        ToastUtils.showLongToastCenter(activity, "加载失败！")
        this.refreshLayout.finishLoadMore(false)
    }

    override fun onSuccess(response: Response<getVideoLink>) {
        activity.mList.addAll(response.data!!.list)
        activity.mAdapter!!.notifyDataSetChanged()
        this.refreshLayout.finishLoadMore(true)
       try {
          // The items are already appended when page info is read, so an exception here only shows
          // a toast.
          if (response.data!!.page.has_more){
              //继续加载
              activity.next_cursor = response.data!!.page.next_cursor
          }else{
              //没有更多数据
              activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
          }
       }catch (e:Exception){
           ToastUtils.showLongToastCenter(activity, "加载失败！")
       }
    }
}
