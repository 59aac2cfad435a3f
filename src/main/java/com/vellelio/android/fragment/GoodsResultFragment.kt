/*
 * Shows goods as a two-column staggered grid and fills it page by page from AudioClipRepo. When
 * istop is 0 it loads a plain category list; for any other istop it runs a keyword search that
 * also sends the saved token. onCreate reads the arguments and fires the first-page request, and
 * onViewCreated then builds the grid and adapter and wires the pull-to-refresh and load-more
 * listeners of the SmartRefreshLayout. All paths share mList, which the adapter is built over, and
 * pageNum, which holds the next page to fetch. The first-page callback uses mAdapter and the view,
 * so it expects onViewCreated to have run before the result arrives.
 */
package com.vellelio.android.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vellelio.android.R
import com.vellelio.android.activity.ImgDownActivity
import com.vellelio.android.activity.VideoDownActivity
import com.vellelio.android.activity.good_details.GoodDetailsActivity
import com.vellelio.android.adapter.GoodsResultListQuickAdapter
import com.vellelio.android.base.BaseFragment
import com.vellelio.android.tools.AverageGapItemDecoration
import com.vellelio.android.tools.SpUtils
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodBean
import com.solvatec.net.Bean.GoodBeanItem
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Arguments come from the newInstance factories; a missing key falls back to 0 or an empty
 * keyword, so the one-argument factory gives a category list.
 */
class GoodsResultFragment : BaseFragment() {
    private var categoryId: Int? = 0
    /**
     * 0 selects getGoodsList in every loader, and any other value selects getSearchList; a value
     * of exactly 1 also fixes the adapter style chosen in initRecyclerView.
     */
    private var istop: Int? = 0
    private var color: Int? = 0
    private var keyword: String? = ""
    /**
     * Backing list handed to the adapter; every write to it below is followed by
     * notifyDataSetChanged.
     */
    val mList = arrayListOf<GoodBeanItem>()
    var mAdapter: GoodsResultListQuickAdapter? = null
    /**
     * Next page to request: it starts at 1, the first-page load sets it to 2, and each successful
     * load-more adds one, so after the first load-more it is 3.
     */
    var pageNum: Int? = 1
    private var pageSize: Int? = 6
    private var isLastPage: Boolean? = false

    companion object {
        @JvmStatic
        fun newInstance(param1: Int) =
            GoodsResultFragment().apply {
                arguments = Bundle().apply {
                    // Keys param1 to param4 are read back in onCreate as categoryId, istop,
                    // keyword and color.
                    putInt("param1", param1)
                }
            }

        fun newInstance(param1: Int, param2: Int, param3: String) = GoodsResultFragment().apply {
            arguments = Bundle().apply {
                putInt("param1", param1)
                putInt("param2", param2)
                putString("param3", param3)
            }
        }

        fun newInstance(param1: Int, param2: Int, param3: String, param4: Int) = GoodsResultFragment().apply {
            arguments = Bundle().apply {
                putInt("param1", param1)
                putInt("param2", param2)
                putString("param3", param3)
                putInt("param4", param4)
            }
        }
    }

    override fun lazyLoad() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is read and no first request is made, so the grid stays empty
        // until the user pulls to refresh.
        arguments?.let {
            categoryId = it.getInt("param1", 0)
            istop = it.getInt("param2", 0)
            keyword = it.getString("param3", "")
            color = it.getInt("param4", 0)
            // Observed with the fragment itself as lifecycle owner, because viewLifecycleOwner
            // cannot be used before onCreateView.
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

        // The adapter has to exist before the refresh and load-more listeners can deliver results
        // into it.
        initRecyclerView()
        initRefresh()
        initLoadMore()
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { refreshLayout ->
                Log.e("---refreshLayout--", "$categoryId")
                when (istop) {
                    0 -> {
                        // A refresh always asks for page 1 with 6 items; the result goes to the
                        // named observer classes rather than to an inline callback.
                        AudioClipRepo
                            .getGoodsList(categoryId!!, 1, 6)
                            .observe(viewLifecycleOwner, GoodsResultFragmentRefreshObserver(this, refreshLayout))
                    }

                    else -> {
                        AudioClipRepo
                            .getSearchList(SpUtils.get("TAG_TOKEN", ""), categoryId!!, 1, 6, keyword)
                            .observe(viewLifecycleOwner, GoodsResultFragmentSearchRefreshObserver(this, refreshLayout))
                    }
                }
            }
    }

    private fun initLoadMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener { refreshLayout ->
                when (istop) {
                    0 -> {
                        AudioClipRepo
                            .getGoodsList(categoryId!!, pageNum!!, 6)
                            .observe(viewLifecycleOwner, object : ApiObserver<GoodBean>() {
                                // On failure pageNum is not advanced, so the next pull asks for
                                // the same page again.
                                override fun onFailure(code: Int, msg: String?) {
                                    ToastUtils.showLongToastCenter(activity, msg)
                                    refreshLayout.finishLoadMore()
                                }

                                override fun onSuccess(response: Response<GoodBean>) {
                                    mList.addAll(response.data!!.list)
                                    mAdapter!!.notifyDataSetChanged()
                                    refreshLayout.finishLoadMore(true)
                                    // Advanced only after the page has been appended, for example
                                    // from 2 to 3.
                                    pageNum = pageNum!! + 1
                                    // A more count of zero or below tells the layout to stop
                                    // offering load-more.
                                    if (response.data!!.more <= 0) {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                                    }
                                }
                            })
                    }

                    else -> {
                        // Same handling as the category branch, but against the search request
                        // with the token and keyword.
                        AudioClipRepo
                            .getSearchList(SpUtils.get("TAG_TOKEN", ""), categoryId!!, pageNum!!, 6, keyword)
                            .observe(viewLifecycleOwner, object : ApiObserver<GoodBean>() {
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
                                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                                    }
                                }
                            })
                    }
                }
            }
    }

    private fun initRecyclerView() {
        // Two columns laid out vertically, so items of different heights stack unevenly in each
        // column.
        requireView().findViewById<RecyclerView>(R.id.viewRecyclerView).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        requireView().findViewById<RecyclerView>(R.id.viewRecyclerView).addItemDecoration(AverageGapItemDecoration(10f, 10f,5f))
        // Change animations are switched off so notifyDataSetChanged does not cross-fade items;
        // the cast needs the animator to be a SimpleItemAnimator, which the default one is.
        val mItemAnimator = requireView().findViewById<RecyclerView>(R.id.viewRecyclerView).itemAnimator
        (mItemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        println("good to go>>>>>>>>>>>>>>")
        // The third argument is 0 only when istop is not 1 and the app's skin type equals
        // SKIN_BLACK; every other case gets 1.
        mAdapter = when {
            istop != 1 -> {
                val app = activity?.application as App
                val skin_BLACK = app.SKIN_BLACK
                if (skin_BLACK == app.skinType) {
                    GoodsResultListQuickAdapter(activity, mList, 0)
                } else {
                    GoodsResultListQuickAdapter(activity, mList, 1)
                }
            }

            else -> {
                GoodsResultListQuickAdapter(activity, mList, 1)
            }

        }
        requireView().findViewById<RecyclerView>(R.id.viewRecyclerView).adapter = mAdapter
        // Opens a screen by card_type: 1 for details, 2 for image download and 3 for video
        // download; any other type is ignored.
        mAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as GoodBeanItem
            if (item.card_type == 1) {
                GoodDetailsActivity.startActivity(requireActivity(), item.id, item.name)
            }
            if (item.card_type == 2) {
                ImgDownActivity.startActivity(requireActivity(), item.name, item.id)
            }
            if (item.card_type == 3) {
                VideoDownActivity.startActivity(requireActivity(), item.name, item.id, item.image)
            }
        }
    }


    /**
     * Loads page 1 and replaces mList with it instead of appending, so calling it again starts the
     * list over.
     */
    private fun getTabListData() {
        when (istop) {
            0 -> AudioClipRepo
                .getGoodsList(categoryId!!, 1, 6)
                .observe(this, object : ApiObserver<GoodBean>() {
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(activity, msg)
                        // Ends any pending refresh in a failed state; pageNum keeps its value.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                    }

                    override fun onSuccess(response: Response<GoodBean>) {
                        Log.e("00000-----", "-------")
                        mList.clear()

                        mList.addAll(response.data!!.list)
                        mAdapter!!.notifyDataSetChanged()
                        // The page bookkeeping runs in a message posted to the RecyclerView after
                        // the notify, and the view?. calls make it do nothing if the view is gone
                        // by then.
                        requireView().findViewById<RecyclerView>(R.id.viewRecyclerView).post {
                            pageNum = 2
                            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                            if (response.data!!.more <= 0) {
                                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(true)
                            }
                        }
                    }
                })

            else -> AudioClipRepo
                .getSearchList(SpUtils.get("TAG_TOKEN", ""), categoryId!!, 1, 6, keyword)
                .observe(this, object : ApiObserver<GoodBean>() {
                    // Search counterpart of the callbacks above; it clears, reloads and resets
                    // pageNum to 2 in the same way.
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(activity, msg)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)

                    }

                    override fun onSuccess(response: Response<GoodBean>) {
                        Log.e("00000-----", "-------")
                        mList.clear()

                        mList.addAll(response.data!!.list)
                        mAdapter!!.notifyDataSetChanged()
                        requireView().findViewById<RecyclerView>(R.id.viewRecyclerView).post {
                            pageNum = 2
                            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                            if (response.data!!.more <= 0) {
                                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(true)
                            }
                        }

                    }
                })
        }
    }

}
