/*
 * Shows a two-column staggered list of goods cards that pages through either a keyword search or a
 * category's goods list, six items per request. Arguments from newInstance set the category, a
 * flag and the keyword. onCreate reads them and fetches page one, and onViewCreated builds the
 * list plus the pull-to-refresh and load-more handlers. The initial fetch and each load-more fill
 * the shared mList, which the adapter displays, and pageNum tracks the next page for load-more.
 * Tapping a card opens one of three screens depending on its card_type.
 */
package com.belvitix.tsc.fragment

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
import com.vellelio.android.adapter.GoodsRecmdListQuickAdapter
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
import kotlin.jvm.JvmStatic

class GoodsRecmdFragment : BaseFragment() {
    private var categoryId: Int? = 0
    /**
     * Chooses the data source in every fetch: null or any nonzero value means the token-based
     * keyword search, and 0 means the plain category list.
     */
    private var istop: Int? = 0
    private var keyword = ""
    private var pageSize: Int? = 6
    private var isLastPage: Boolean? = false
    /**
     * Next page to request on load-more. It is set to 2 once page one arrives, then advanced by
     * one per successful load-more: a value of 2 requests page 2 and then becomes 3.
     */
    var pageNum: Int? = 1
    /**
     * The adapter is built over this same list, so the code changes it in place and then notifies
     * the adapter instead of replacing it.
     */
    val mList: MutableList<GoodBeanItem> = mutableListOf()
    var mAdapter: GoodsRecmdListQuickAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is read and no initial fetch starts, so the list stays empty
        // until the user pulls to refresh.
        arguments?.let {
            categoryId = it.getInt(ARG_PARAM1, 0)
            istop = it.getInt(ARG_PARAM2, 0)
            keyword = it.getString(ARG_PARAM3, "")
            // Fetches page one as soon as the arguments are read; the results reach the screen
            // through mAdapter, which initRecyclerView assigns once the view exists.
            getTabListData()
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        @JvmStatic
        fun newInstance(param1: Int): GoodsRecmdFragment {
            return GoodsRecmdFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                }
            }

        }

        /**
         * Full form: a nonzero param2 switches every fetch to the keyword search for param3.
         */
        fun newInstance(param1: Int, param2: Int, param3: String): GoodsRecmdFragment {
            return GoodsRecmdFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putInt(ARG_PARAM2, param2)
                    putString(ARG_PARAM3, param3)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_goods_recmd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initRefresh()
        initLoadMore()
    }

    /**
     * Configures viewRecyclerView as a two-column vertical staggered grid with even gap spacing,
     * turns off the cross-fade RecyclerView plays for changed items, picks the adapter style from
     * the app skin and routes card taps.
     */
    private fun initRecyclerView() {
        (this@GoodsRecmdFragment.view
            ?.findViewById<View>(R.id.viewRecyclerView) as RecyclerView).layoutManager =

            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        (this@GoodsRecmdFragment.view
            ?.findViewById<View>(R.id.viewRecyclerView) as RecyclerView).addItemDecoration(
            AverageGapItemDecoration(
                10F,
                10F,
                11F
            )
        )

        ((this@GoodsRecmdFragment.view
            ?.findViewById<View>(R.id.viewRecyclerView) as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        println("good to go>>>>>>>>>>>>>>")

        // The hosting application is cast to App to read its skin constant; the when below
        // compares the current skinType against this value.
        val skin_BLACK = (activity?.application as App).SKIN_BLACK

        // black skin uses adapter style 0, every other skin style 1
        when ((activity?.application as App).skinType) {
            skin_BLACK -> {
                mAdapter =
                    GoodsRecmdListQuickAdapter(
                        activity,
                        mList, 0
                    )
            }
            else -> {
                mAdapter =
                    GoodsRecmdListQuickAdapter(
                        activity,
                        mList, 1
                    )
            }
        }

        (this@GoodsRecmdFragment.view
            ?.findViewById<View>(R.id.viewRecyclerView) as RecyclerView).adapter = mAdapter
        // Dispatches on the tapped card's card_type. Type 1 opens goods details with id then name,
        // while 2 opens the image screen and 3 the video screen, both with name then id. The video
        // screen also gets the image, and any other type does nothing.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if ((adapter.data[position] as GoodBeanItem).card_type == 1) {
                GoodDetailsActivity.startActivity(
                    requireActivity(),
                    (adapter.data[position] as GoodBeanItem).id,
                    (adapter.data[position] as GoodBeanItem).name
                )
            }
            if ((adapter.data[position] as GoodBeanItem).card_type == 2) {
                ImgDownActivity.startActivity(
                    requireActivity(),
                    (adapter.data[position] as GoodBeanItem).name,
                    (adapter.data[position] as GoodBeanItem).id
                )
            }
            if ((adapter.data[position] as GoodBeanItem).card_type == 3) {
                VideoDownActivity.startActivity(
                    requireActivity(),
                    (adapter.data[position] as GoodBeanItem).name,
                    (adapter.data[position] as GoodBeanItem).id,
                    (adapter.data[position] as GoodBeanItem).image
                )
            }
        }


    }

    /**
     * Pull-to-refresh always asks for page 1 with six items and uses the same istop rule as the
     * other fetches. The results are handled by the two observer classes, which receive this
     * fragment and the layout.
     */
    private fun initRefresh() {
        (this@GoodsRecmdFragment.view
            ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setOnRefreshListener { refreshLayout ->
                Log.e("---refreshLayout--", "" + categoryId)

                if (istop == null || istop != 0){
                    AudioClipRepo.getSearchList(
                        SpUtils.get(
                            "TAG_TOKEN",
                            ""
                        ), categoryId!!, 1, 6, keyword
                    ).observe(viewLifecycleOwner, GoodsRecmdFragmentSearchRefreshObserver(this, refreshLayout))
                }else{
                    AudioClipRepo.getGoodsList(
                        categoryId!!, 1, 6
                    ).observe(viewLifecycleOwner, GoodsRecmdFragmentRefreshObserver(this, refreshLayout))
                }



        }
    }

    /**
     * Load-more requests pageNum with the same source choice as refresh, appends instead of
     * replacing, and closes the layout's loading state on both success and failure.
     */
    private fun initLoadMore() {
        (this@GoodsRecmdFragment.view
            ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
           if (istop == null || istop != 0) {
               AudioClipRepo.getSearchList(
                   SpUtils.get(
                       "TAG_TOKEN",
                       ""
                   ), categoryId!!, pageNum!!, 6, keyword
               ).observe(viewLifecycleOwner, object : ApiObserver<GoodBean>() {
                   override fun onSuccess(response: Response<GoodBean>) {
                       // Appending keeps earlier pages visible; notifyDataSetChanged then redraws
                       // all items because mList was changed in place.
                       mList.addAll(response.data!!.list)
                       mAdapter!!.notifyDataSetChanged()

                       refreshLayout.finishLoadMore(true)//传入false表示加载失败
                       // Advanced only on success, so a failed page is requested again on the next
                       // load-more.
                       pageNum = pageNum!! + 1
                       // A more count of 0 or below from the server switches off further load-more
                       // on the layout.
                       if (response.data!!.more <= 0) {
                           (this@GoodsRecmdFragment.view
                               ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setNoMoreData(
                               true
                           )
                       }
                   }

                   override fun onFailure(code: Int, msg: String?) {
                       ToastUtils.showLongToastCenter(activity, msg)
                       refreshLayout.finishLoadMore()
                   }
               })
           }else{
               // Same handling as the search branch above, but the request carries neither the
               // token nor the keyword.
               AudioClipRepo.getGoodsList(
                   categoryId!!, pageNum!!, 6
               ).observe(viewLifecycleOwner, object : ApiObserver<GoodBean>() {
                   override fun onSuccess(response: Response<GoodBean>) {
                       mList.addAll(response.data!!.list)
                       mAdapter!!.notifyDataSetChanged()

                       refreshLayout.finishLoadMore(true)//传入false表示加载失败
                       pageNum = pageNum!! + 1
                       if (response.data!!.more <= 0) {
                           (this@GoodsRecmdFragment.view
                               ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setNoMoreData(
                               true
                           )
                       }
                   }

                   override fun onFailure(code: Int, msg: String?) {
                       ToastUtils.showLongToastCenter(activity, msg)
                       refreshLayout.finishLoadMore()
                   }
               })
           }

        }
    }

    /**
     * Left empty: loading starts from onCreate instead of this hook.
     */
    override fun lazyLoad() {}


    /**
     * Loads page one for the initial display and replaces mList. It observes with the fragment
     * itself because it is called from onCreate, before a view lifecycle owner exists.
     */
    private fun getTabListData() {
        if (istop == null || istop != 0) {
            AudioClipRepo.getSearchList(
                SpUtils.get(
                    "TAG_TOKEN",
                    ""
                ), categoryId!!, 1, 6, keyword
            ).observe(this, object : ApiObserver<GoodBean>() {
                override fun onSuccess(response: Response<GoodBean>) {
                    Log.e("00000-----", "-------")
                    // Clearing first makes this a full replacement, so a repeated call does not
                    // duplicate items.
                    mList.clear()
                    mList.addAll(response.data!!.list)
                    mAdapter!!.notifyDataSetChanged()
                    (this@GoodsRecmdFragment.view
                        ?.findViewById<View>(R.id.viewRecyclerView) as RecyclerView).post {
                            // Posted to the list's queue, so it runs after the notify above. Page
                            // one is in, so the next load-more asks for page 2.
                            pageNum = 2

                            // 操作可能修改 UI 的代码
                            (this@GoodsRecmdFragment.view
                                ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh()
                            // With more at 0 or below, a single page is all there is and load-more
                            // is switched off straight away.
                            if (response.data!!.more <= 0) {
                                (this@GoodsRecmdFragment.view
                                    ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setNoMoreData(
                                    true
                                )
                            }
                        }
                }

                // finishRefresh(true) ends any refresh spinner; the list keeps its previous
                // contents and pageNum is left unchanged.
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(activity, msg)
                    (this@GoodsRecmdFragment.view
                        ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh(true)
                }
            })
        }else{
            AudioClipRepo.getGoodsList(
                categoryId!!, 1, 6
            ).observe(this, object : ApiObserver<GoodBean>() {
                // Category-list twin of the search success path above, using nullable casts when
                // reaching the refresh layout.
                override fun onSuccess(response: Response<GoodBean>) {
                    Log.e("00000-----", "-------")
                    mList.clear()
                    mList.addAll(response.data!!.list)
                    mAdapter!!.notifyDataSetChanged()
                    (this@GoodsRecmdFragment.view
                        ?.findViewById<View>(R.id.viewRecyclerView) as RecyclerView).post {
                            pageNum = 2

                            // 操作可能修改 UI 的代码
                            (this@GoodsRecmdFragment.view
                                ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout?)?.finishRefresh()
                            if (response.data!!.more <= 0) {
                                (this@GoodsRecmdFragment.view
                                    ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout?)?.setNoMoreData(
                                    true
                                )
                            }
                        }
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(activity, msg)
                    (this@GoodsRecmdFragment.view
                        ?.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh(true)
                }
            })
        }

    }
}
