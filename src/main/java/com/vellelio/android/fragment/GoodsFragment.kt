/*
 * Shows a two-column staggered grid of goods cards and fills it page by page, six items per page,
 * from AudioClipRepo. The arguments pick the mode: when istop is 0 it loads the plain goods list
 * for id, and otherwise it loads search results for id and keyword, sent with the stored
 * "TAG_TOKEN" value. onCreate starts the first load, onViewCreated builds the list and then wires
 * pull-to-refresh and load-more. All of these paths share mList, mAdapter and pageNum, and pageNum
 * always holds the next page to request. Tapping a card opens a different screen depending on its
 * card_type.
 */
package com.vellelio.android.fragment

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
import com.vellelio.android.adapter.GoodsListQuickAdapter
import com.vellelio.android.base.BaseFragment
import com.vellelio.android.tools.AverageGapItemDecoration
import com.vellelio.android.tools.SpUtils
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodBean
import com.solvatec.net.Bean.GoodBeanItem
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.fragment_goods.*

/**
 * A simple [Fragment] subclass.
 * Use the [GoodsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GoodsFragment : BaseFragment() {
    // Read from "param1" in onCreate. It is 0 when no value was stored, and every request sends it
    // unwrapped with !!.
    private var id: Int? = 0
    // Chooses the data source for every request: 0 means the goods list, and any other value means
    // search.
    private var istop: Int? = 0;
    // Only used by the search requests, and it stays empty when built with the one-argument
    // newInstance.
    private var keyword: String = ""
    // These members are internal rather than private, so other classes in the module can read and
    // change the list, the adapter and the page counter.
    internal var pageNum: Int? = 1
    private var pageSize: Int? = 6
    internal val mList: MutableList<GoodBeanItem> = ArrayList()
    internal var mAdapter: GoodsListQuickAdapter? = null
    private var isLastPage: Boolean? = false

    // Data loading starts here rather than in onViewCreated. If no arguments were set, nothing
    // loads until the user pulls to refresh.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getInt("param1", 0)
            istop = it.getInt("param2", 0)
            keyword = it.getString("param3", "")
            getTabListData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_goods, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initRefresh()
        initLoadMore()
    }

    // Refresh always asks for page 1 again and replaces the whole list. On success pageNum becomes
    // 2, so the next load-more continues right after this page.
    private fun initRefresh() {
        refreshLayout.setOnRefreshListener { refreshLayout ->
            Log.e("---refreshLayout--", id.toString() + "")
            // Search-mode refresh results go to GoodsFragmentSearchRefreshObserver, which receives
            // this fragment and the layout. The goods-list branch handles its results inline.
            if (istop == 0) {
                AudioClipRepo.getGoodsList(id!!, 1, 6).observe(
                    viewLifecycleOwner,
                    object : ApiObserver<GoodBean>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenter(activity, msg)
                            refreshLayout.finishRefresh(false)
                            Log.e("---onFailure--", "onFailure")
                        }

                        override fun onSuccess(response: Response<GoodBean>) {
                            Log.e("---onSuccess--", "onSuccess")
                            mList.clear()
                            mList.addAll(response.data!!.list)
                            mAdapter!!.notifyDataSetChanged()
                            // A failed refresh calls finishRefresh(false), so the header shows the
                            // failure. The list and pageNum stay unchanged.
                            refreshLayout.finishRefresh(true)
                            pageNum = 2
                            if (response.data!!.more <= 0) {
                                // The lambda parameter hides the view property of the same name,
                                // so the qualified name is used to reach the fragment's own
                                // layout. When more is zero or below, load-more is turned off.
                                this@GoodsFragment.refreshLayout.setNoMoreData(true)
                            }
                        }
                    })
            } else {
                AudioClipRepo.getSearchList(
                    SpUtils.get("TAG_TOKEN", ""),
                    id!!,
                    1,
                    6,
                    keyword
                ).observe(viewLifecycleOwner, GoodsFragmentSearchRefreshObserver(this, refreshLayout))
            }
        }
    }

    /**
     * 上拉加载
     */
    private fun initLoadMore() {
        // Load-more appends the page held in pageNum. For example, after the first load pageNum is
        // 2, so page 2 is requested, and on success the counter moves to 3.
        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (istop == 0) {
                AudioClipRepo.getGoodsList(id!!, pageNum!!, 6).observe(
                    viewLifecycleOwner,
                    object : ApiObserver<GoodBean>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenter(activity, msg)
                            // A failed load does not advance pageNum, so the next pull asks for
                            // the same page again.
                            refreshLayout.finishLoadMore()
                        }

                        override fun onSuccess(response: Response<GoodBean>) {
                            mList.addAll(response.data!!.list)
                            mAdapter!!.notifyDataSetChanged()
                            refreshLayout.finishLoadMore(true)
                            pageNum = pageNum!! + 1
                            if (response.data!!.more <= 0) {
                                this@GoodsFragment.refreshLayout.setNoMoreData(true)
                            }
                        }
                    })
            } else {
                // Same append-and-advance flow as above, but against the search endpoint with
                // token and keyword.
                AudioClipRepo.getSearchList(
                    SpUtils.get("TAG_TOKEN", ""),
                    id!!,
                    pageNum!!,
                    6,
                    keyword
                ).observe(
                    viewLifecycleOwner,
                    object : ApiObserver<GoodBean>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenter(activity, msg)
                            refreshLayout.finishLoadMore()
                        }

                        override fun onSuccess(response: Response<GoodBean>) {
                            mList.addAll(response.data!!.list)
                            mAdapter!!.notifyDataSetChanged()
                            refreshLayout.finishLoadMore(true)
                            pageNum = pageNum!! + 1
                            if (response.data!!.more <= 0) {
                                this@GoodsFragment.refreshLayout.setNoMoreData(true)
                            }
                        }
                    })
            }
        }
    }

    // Must run before the refresh and load-more callbacks fire, because they dereference mAdapter
    // with !!.
    private fun initRecyclerView() {
        // Two columns scrolling vertically, and the item heights may differ.
        viewRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewRecyclerView.addItemDecoration(AverageGapItemDecoration(2f, 2f, 0f))
        (viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 取消动画
        println("good to go>>>>>>>>>>>>>>")
        // The adapter wraps mList itself, so every change to mList is shown after the
        // notifyDataSetChanged calls.
        mAdapter = GoodsListQuickAdapter(activity, mList)
        viewRecyclerView.adapter = mAdapter
        // Routes by card_type: 1 opens details with id and name, 2 opens the image screen with
        // name and id, and 3 opens the video screen with name, id and image. Any other value does
        // nothing.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            var name: String
            if ((adapter.data[position] as GoodBeanItem).card_type == 1) {
                GoodDetailsActivity.startActivity(
                    requireActivity(),
                    (adapter.data[position] as GoodBeanItem).id,
                    (adapter.data[position] as GoodBeanItem).name
                )
            }
            if ((adapter.data[position] as GoodBeanItem).card_type == 2) {
                name = (adapter.data[position] as GoodBeanItem).name
                ImgDownActivity.startActivity(requireActivity(),
                    name,
                    (adapter.data[position] as GoodBeanItem).id)
            }
            if ((adapter.data[position] as GoodBeanItem).card_type == 3) {
                name = (adapter.data[position] as GoodBeanItem).name
                VideoDownActivity.startActivity(requireActivity(),
                    name,
                    (adapter.data[position] as GoodBeanItem).id,
                    (adapter.data[position] as GoodBeanItem).image)
            }
        }
    }

    // The first load is observed with the fragment itself as lifecycle owner, because onCreate
    // runs before the view lifecycle exists. Both branches request page 1 and replace mList.
    private fun getTabListData() {
        if (istop == 0) {
            AudioClipRepo.getGoodsList(id!!, 1, 6).observe(
                this,
                object : ApiObserver<GoodBean>() {
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(activity, msg)
                        // Unlike pull-to-refresh, a failed first load still calls
                        // finishRefresh(true).
                        refreshLayout.finishRefresh(true)
                    }

                    override fun onSuccess(response: Response<GoodBean>) {
                        Log.e("00000-----", "-------")
                        mList.clear()
                        mList.addAll(response.data!!.list)
                        mAdapter!!.notifyDataSetChanged()
                        // Setting the counter, ending the refresh and the no-more check are posted
                        // to the RecyclerView's queue, so they run after the current main-thread
                        // work.
                        viewRecyclerView.post {
                            pageNum = 2
                            refreshLayout?.finishRefresh()
                            if (response.data!!.more <= 0) {
                                refreshLayout?.setNoMoreData(true)
                            }
                        }
                    }
                })
        } else {
            AudioClipRepo.getSearchList(
                SpUtils.get("TAG_TOKEN", ""),
                id!!,
                1,
                6,
                keyword
            ).observe(
                this,
                object : ApiObserver<GoodBean>() {
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(activity, msg)
                        refreshLayout.finishRefresh(true)
                    }

                    override fun onSuccess(response: Response<GoodBean>) {
                        Log.e("00000-----", "-------")
                        mList.clear()
                        mList.addAll(response.data!!.list)
                        mAdapter!!.notifyDataSetChanged()
                        viewRecyclerView.post {
                            pageNum = 2
                            refreshLayout.finishRefresh()
                            if (response.data!!.more <= 0) {
                                refreshLayout.setNoMoreData(true)
                            }
                        }
                    }
                })
        }
    }


    override fun lazyLoad() {

    }

    companion object {
        /**
         * The one-argument form stores only "param1", so onCreate falls back to 0 and "" and uses
         * goods-list mode.
         */
        @JvmStatic
        fun newInstance(param1: Int) =
            GoodsFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                }
            }

        /**
         * Passing a non-zero param2 switches the fragment to search mode, using param3 as the
         * keyword.
         */
        fun newInstance(param1: Int, param2: Int, param3: String) =
            GoodsFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                    putInt("param2", param2)
                    putString("param3", param3)
                }
            }
    }
}
