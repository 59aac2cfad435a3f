/*
 * Shows goods cards in a two-column staggered grid, loaded page by page from AudioClipRepo as
 * either a token-based keyword search (when istop is nonzero) or a plain category listing.
 * onCreate reads the arguments and starts the first-page request, and onViewCreated builds the
 * adapter and wires pull-to-refresh and load-more on refreshLayout. Every path shares mList,
 * mAdapter and pageNum: first-page loads replace the list and set pageNum to 2, while load-more
 * appends and increments it. The first request's success handler uses mAdapter and
 * viewRecyclerView, which are only set up in onViewCreated.
 */
package com.belvitix.tsc.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vellelio.android.R
import com.vellelio.android.activity.ImgDownActivity
import com.vellelio.android.activity.VideoDownActivity
import com.vellelio.android.activity.good_details.GoodDetailsActivity
import com.vellelio.android.adapter.GoodsClipListQuickAdapter
import com.vellelio.android.base.BaseFragment
import com.vellelio.android.tools.AverageGapItemDecoration
import com.vellelio.android.tools.SpUtils
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodBean
import com.solvatec.net.Bean.GoodBeanItem
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.fragment_goods_clip.*

class GoodsClipFragment : BaseFragment() {
    // Category id sent with every list or search request, read from the "param1" argument.
    private var categoryId: Int? = 0
    // Any nonzero value routes all requests to getSearchList instead of getGoodsList.
    private var istop: Int? = 0
    // Handed to the adapter and force-unwrapped there, so it must stay non-null.
    private var color: Int? = 0
    private var keyword: String = ""

    internal val mList = mutableListOf<GoodBeanItem>()
    internal var mAdapter: GoodsClipListQuickAdapter? = null
    // Next page for load-more: set to 2 once page 1 arrives, then raised by one after each
    // successful load-more, for example 2, then 3, then 4.
    internal var pageNum: Int? = 1
    private var pageSize: Int? = 6
    private var isLastPage: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is read and no first request is made; the fields keep their
        // defaults.
        arguments?.let {
            categoryId = it.getInt("param1", 0)
            istop = it.getInt("param2", 0)
            keyword = it.getString("param3", "")
            color = it.getInt("param4", 0)
            // Fires before the view exists; the response is applied to mAdapter and the views when
            // it arrives.
            getTabListData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_goods_clip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initRefresh()
        initLoadMore()
    }

    override fun lazyLoad() {
    }

    private fun initRecyclerView() {
        // Two columns laid out vertically, so cards of different heights stagger.
        viewRecyclerView.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        viewRecyclerView.addItemDecoration(AverageGapItemDecoration(3f, 3f, 0f))
        (viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        println("good to go>>>>>>>>>>>>>>")
        // The adapter wraps mList itself, so mutating mList and then calling notifyDataSetChanged
        // updates the grid.
        mAdapter = GoodsClipListQuickAdapter(activity, mList, color!!)

        viewRecyclerView.adapter = mAdapter
        // Chooses the screen from card_type: 1 opens details with (id, name), 2 the image screen
        // with (name, id), 3 the video screen with (name, id, image); any other value does
        // nothing.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if((adapter.data[position] as GoodBeanItem).card_type==1){
                GoodDetailsActivity.startActivity(requireActivity(), (adapter.data[position] as GoodBeanItem).id, (adapter.data[position] as GoodBeanItem).name)
            }
            if((adapter.data[position] as GoodBeanItem).card_type==2){
                ImgDownActivity.startActivity(requireActivity(), (adapter.data[position] as GoodBeanItem).name, (adapter.data[position] as GoodBeanItem).id)
            }
            if((adapter.data[position] as GoodBeanItem).card_type==3){
                VideoDownActivity.startActivity(requireActivity(), (adapter.data[position] as GoodBeanItem).name, (adapter.data[position] as GoodBeanItem).id, (adapter.data[position] as GoodBeanItem).image)
            }

        }
    }

    private fun initRefresh() {
        // A refresh always asks for page 1 with six items, whatever pageNum currently is.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            Log.e("---refreshLayout--",""+categoryId)
            if(istop!=0){
                val token= SpUtils.get("TAG_TOKEN","")
                // Observing with viewLifecycleOwner ties the observer to the view, so it stops
                // receiving results once the view is destroyed.
                AudioClipRepo.getSearchList(token,categoryId!!,1,6,keyword).observe(viewLifecycleOwner, GoodsClipFragmentSearchRefreshObserver(this, refreshLayout))
            }else{
                AudioClipRepo.getGoodsList(categoryId!!,1,6).observe(viewLifecycleOwner, GoodsClipFragmentRefreshObserver(this, refreshLayout))
            }


        }

    }
    private fun initLoadMore() {
        // Load-more requests pageNum, which the first-page load set to 2.
        refreshLayout.setOnLoadMoreListener { layout ->
            if(istop!=0){
                val token= SpUtils.get("TAG_TOKEN","")
                AudioClipRepo.getSearchList(token,categoryId!!,pageNum!!,6,keyword).observe(viewLifecycleOwner, object : ApiObserver<GoodBean>() {
                    override fun onSuccess(response: Response<GoodBean>) {
                        // Appends rather than replaces, so earlier pages stay visible.
                        mList.addAll(response.data!!.list)
                        mAdapter!!.notifyDataSetChanged()
                        layout.finishLoadMore(true)
                        // Advanced only on success, so a failed load-more requests the same page
                        // the next time.
                        pageNum = pageNum!! + 1
                        // A more value of zero or below tells the layout that no pages remain.
                        if (response.data!!.more <= 0) {
                            refreshLayout.setNoMoreData(true)//将不会再次触发加载更多事件
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(activity, msg)
                        layout.finishLoadMore()
                    }

                })
            }else{
                AudioClipRepo.getGoodsList(categoryId!!,pageNum!!,6).observe(viewLifecycleOwner, object : ApiObserver<GoodBean>() {
                    override fun onSuccess(response: Response<GoodBean>) {
                        mList.addAll(response.data!!.list)
                        mAdapter!!.notifyDataSetChanged()
                        layout.finishLoadMore(true)
                        pageNum = pageNum!! + 1
                        if (response.data!!.more<=0) refreshLayout.setNoMoreData(true)//将不会再次触发加载更多事件
                    }
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(activity, msg)
                        layout.finishLoadMore()
                    }
                })
            }

        }
    }

    // Loads page 1 of the search or category list and replaces the whole list with it.
    private fun getTabListData(){
        if(istop!=0){
            val token= SpUtils.get("TAG_TOKEN","")
            // Observed with the fragment's own lifecycle, because this runs from onCreate before a
            // view lifecycle exists.
            AudioClipRepo.getSearchList(token,categoryId!!,1,6,keyword).observe(this, object : ApiObserver<GoodBean>() {
                override fun onSuccess(response: Response<GoodBean>) {
                    Log.e("00000-----","-------")
                    // Clearing first makes this a replacement, so a repeated first load does not
                    // duplicate cards.
                    mList.clear()
                    mList.addAll(response.data!!.list)
                    mAdapter!!.notifyDataSetChanged()
                    // The paging and refresh state is updated in a posted runnable, after the list
                    // change has been handed to the adapter.
                    viewRecyclerView.post {
                        // Page 1 has just been loaded, so load-more continues from page 2.
                        pageNum = 2
                        refreshLayout?.finishRefresh()
                        if (response.data!!.more<=0) refreshLayout?.setNoMoreData(true)//将不会再次触发加载更多事件
                    }

                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(activity, msg)
                    // The refresh indicator is closed even on failure, so it does not keep
                    // spinning.
                    refreshLayout.finishRefresh(true)
                }
            })
        }else{
            // Category listing: same paging as the search branch, but without a token or keyword.
            AudioClipRepo.getGoodsList(categoryId!!,1,6).observe(this, object : ApiObserver<GoodBean>() {
                override fun onSuccess(response: Response<GoodBean>) {
                    Log.e("00000-----","-------")
                    mList.clear()
                    mList.addAll(response.data!!.list)
                    mAdapter!!.notifyDataSetChanged()
                    viewRecyclerView.post {
                        pageNum = 2
                        refreshLayout?.finishRefresh()
                        if (response.data!!.more<=0) refreshLayout?.setNoMoreData(true)//将不会再次触发加载更多事件
                    }

                }
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(activity, msg)
                    refreshLayout.finishRefresh(true)
                }
            })
        }



    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment GoodsClipFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int) =
                GoodsClipFragment().apply {
                    // Sets only param1, so istop and color default to 0 and keyword to "", which
                    // gives the plain category listing.
                    arguments = Bundle().apply {
                        putInt("param1", param1)
                    }
                }
        fun newInstance(param1: Int,param2: Int,param3: String,param4: Int) =
                GoodsClipFragment().apply {
                    arguments = Bundle().apply {
                        putInt("param1", param1)
                        putInt("param2", param2)
                        putString("param3", param3)
                        putInt("param4", param4)
                    }
                }
    }
}
