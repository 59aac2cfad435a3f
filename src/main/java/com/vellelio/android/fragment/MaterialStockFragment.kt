/*
 * Shows a tabbed pager of goods sub-categories. The category id, name and an excluded name arrive
 * through the arguments bundle built by the companion factories and are read in onCreate. Once the
 * view exists, initView requests the sub-category list through AudioClipRepo, observed against the
 * view lifecycle. On success each category becomes a tab title plus a child goods fragment, and
 * the two parallel lists feed MyFragmentPagerAdapter, which is bound to mViewPager and linked to
 * viewTabLayout. Tab text is drawn through custom TextViews styled by the App skin type, and
 * setSkin restyles the current tab and reloads the list.
 */
package com.vellelio.android.fragment

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.vellelio.android.R
import com.vellelio.android.adapter.GoodsListQuickAdapter
import com.vellelio.android.tools.MyFragmentPagerAdapter
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodBeanItem
import com.solvatec.net.Bean.GoodsBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import com.belvitix.tsc.fragment.GoodsClipFragment

import kotlinx.android.synthetic.main.fragment_materialstock.*

private const val FragmentBg = "param1"
/**
 * Argument keys shared by onCreate and the newInstance factories; a key absent from the bundle
 * falls back to the default given in onCreate.
 */
private const val CategoryId = "param2"
private const val CategoryName = "param3"
private const val Except = "param4"

/**
 * A simple [Fragment] subclass.
 * Use the [MaterialStockFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MaterialStockFragment : Fragment() {
    private var mViewBgPath: String = ""
    /**
     * Category id from the arguments; 0 sends loading to the no-argument getTabData, any other
     * value to the one-argument overload.
     */
    private var cid: Int=0
    private var category_id: Int = 0
    private var mVideoUri: Uri? = null
    private var mVideoPath: String = ""
    /**
     * Compared with a fixed label in getTabData(Int) to choose between GoodsClipFragment and
     * GoodsResultFragment pages.
     */
    private var name: String=""
    /**
     * Category name to leave out of the tab list in getTabData(Int); categories with any other
     * name are kept.
     */
    private var except: String = ""

    /**
     * Restyles the selected tab and reloads the tab list. The early return matters because
     * viewTabLayout is looked up through the fragment view, so before onCreateView or after the
     * view is destroyed the !! calls below would throw.
     */
    fun setSkin() {
        if (view == null) return
        val app = activity?.application as App
        val skin_type: Int?
        val tab = viewTabLayout!!.getTabAt(viewTabLayout!!.selectedTabPosition)
        skin_type = app.skinType
        if (skin_type == app.SKIN_BLACK) {
            viewTabLayout!!.setSelectedTabIndicatorColor(resources.getColor(R.color.them_black_f_s))
            setSelectedTab(tab,resources.getColor(R.color.teal_200))
        }else{
            viewTabLayout!!.setSelectedTabIndicatorColor(resources.getColor(R.color.them_black_f_s))
            setSelectedTab(tab,resources.getColor(R.color.teal_200))
        }
        // Same cid switch as initView, so each call registers another observer and rebuilds the
        // adapter from a fresh response.
        if (cid==0){
            getTabData()
        }else{
            getTabData(cid)
        }
    }
    /**
     * Replaces the tab's custom view with a freshly inflated bold 15sp TextView carrying the tab's
     * own text in the given color; with a null tab the inflated view is simply dropped.
     */
    fun setSelectedTab(tab: TabLayout.Tab?,color:Int) {
        val textView: TextView = LayoutInflater.from(context).inflate(R.layout.tab_item_text, null) as TextView
        textView.textSize = 15f
        if (tab != null) {

            textView.text = tab.text
            textView.setTextColor(color)
            textView.typeface = Typeface.DEFAULT_BOLD
            tab.customView = null
            tab.customView = textView
        }
    }

    /**
     * Titles and pages are kept as two parallel lists of equal length, and the adapter takes entry
     * i of mListTiles as the title of page i in fragments.
     */
    private var adapter: MyFragmentPagerAdapter? = null
    private var fragments:ArrayList<Fragment> = ArrayList()
    private var mListTiles: ArrayList<String> = ArrayList()
    private val topListTiles = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the defaults of empty strings and cid 0, so the one-argument
        // factory ends up on the no-id getTabData path.
        arguments?.let {
            mViewBgPath = it.getString(FragmentBg, "")
            cid = it.getInt(CategoryId,0)
            name = it.getString(CategoryName, "")
            except = it.getString(Except, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_materialstock, container, false)

    }
    /**
     * Loading starts here rather than in onCreate because the observers are tied to
     * viewLifecycleOwner, which exists only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (cid==0){
             getTabData()
        }else{
            getTabData(cid)
        }

        // A selected tab gets a cyan-layout custom view in bold 15sp, and unselecting removes it
        // so the tab falls back to its default rendering; reselecting does nothing.
        viewTabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val app = activity?.application as App
                val tvTabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_text_cyan, null) as TextView
                tvTabItem.textSize = 15f
                tvTabItem.text = tab.text
                when (app.skinType) {
                    app.SKIN_BLACK -> {tvTabItem.setTextColor(resources.getColor(R.color.them_black_f_s))}
                    else -> { tvTabItem.setTextColor(resources.getColor(R.color.them_black_f_s))}
                }
                tvTabItem.typeface = Typeface.DEFAULT_BOLD
                tab.customView = tvTabItem
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }
    /**
     * Loads the sub-categories of cid (the parameter itself is not read) and builds one page per
     * category whose name differs from except. Example: categories A, B, C with except B give
     * titles [A, C] and two pages, so tab positions still match page indices.
     */
    private fun getTabData(categoryId: Int) {
        AudioClipRepo.getGoodsSecondCategoryList(cid)
            .observe(viewLifecycleOwner, object :
                ApiObserver<ArrayList<GoodsBean>>() {
                override fun onFailure(code: Int, msg: String) {
                    ToastUtils.showLongToastCenter(activity, msg)
                }

                override fun onSuccess(response: Response<ArrayList<GoodsBean>>) {
                    //设置tab列表数据
                    mListTiles = ArrayList()
                    fragments= ArrayList()
                    // data must be non-null here; an empty list gives the range 0..-1, so no tabs
                    // are added and the adapter is bound with no pages.
                    for (i in 0..response.data!!.size -1) {
                        if (except!=response.data!![i].name){
                            mListTiles.add(response.data!![i].name)
                            val app = activity?.application as App
                            when (app.skinType) {
                                app.SKIN_BLACK -> {
                                    // The last factory argument is 0 under SKIN_BLACK and 1 for
                                    // any other skin, in both the clip and result branches.
                                    if(name.equals("分类样品")) {
                                        fragments.add(
                                            GoodsClipFragment.newInstance(
                                                response.data!![i].id, 0, "", 0
                                            )
                                        ) }else {
                                        fragments.add(
                                            GoodsResultFragment.newInstance(
                                                response.data!![i].id, 0, "", 0
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    if(name.equals("分类样品")) {
                                        fragments.add(
                                            GoodsClipFragment.newInstance(
                                                response.data!![i].id, 0, "", 1
                                            )
                                        )
                                    }else {
                                        fragments.add(
                                            GoodsResultFragment.newInstance(
                                                response.data!![i].id, 0, "", 1
                                            )
                                        )
                                    }
                                }
                            }

                            // Tabs added here are replaced once setupWithViewPager below
                            // repopulates the layout from the adapter's page titles.
                            viewTabLayout!!.addTab(viewTabLayout.newTab().setText(response.data!![i].name))
                        }

                    }
                    // childFragmentManager makes the pages children of this fragment, so they
                    // share its lifecycle.
                    adapter = MyFragmentPagerAdapter(
                        childFragmentManager,
                        mListTiles,
                        fragments
                    )
                    mViewPager!!.adapter = adapter
                    viewTabLayout!!.setupWithViewPager(mViewPager)
                }
            })
    }

    /**
     * Variant used when cid is 0. It still requests with cid, applies no except filter and always
     * creates GoodsResultFragment with last argument 0 whatever the skin.
     */
    private fun getTabData() {
        AudioClipRepo.getGoodsSecondCategoryList(cid)
            .observe(viewLifecycleOwner, object :
                ApiObserver<ArrayList<GoodsBean>>() {
                override fun onFailure(code: Int, msg: String) {
                    ToastUtils.showLongToastCenter(activity, msg)
                }

                override fun onSuccess(response: Response<ArrayList<GoodsBean>>) {
                    //设置tab列表数据
                    mListTiles = ArrayList()
                    fragments= ArrayList()
                    for (i in 0..response.data!!.size -1) {
                            mListTiles.add(response.data!![i].name)
                            val app = activity?.application as App
                            when (app.skinType) {
                                app.SKIN_BLACK -> {
                                    fragments.add(
                                        GoodsResultFragment.newInstance(
                                            response.data!![i].id, 0, "", 0
                                        )
                                    )

                                }
                                else -> {
                                    fragments.add(
                                        GoodsResultFragment.newInstance(
                                            response.data!![i].id, 0, "", 0
                                        )
                                    )

                                }
                            }

                            // Indexing mListTiles by the loop index is valid only because nothing
                            // is skipped in this loop, so title i was added in the same pass.
                            viewTabLayout!!.addTab(viewTabLayout.newTab().setText(mListTiles[i]))
                    }
                    adapter = MyFragmentPagerAdapter(
                        childFragmentManager,
                        mListTiles,
                        fragments
                    )
                    mViewPager!!.adapter = adapter
                    viewTabLayout!!.setupWithViewPager(mViewPager)
                }
            })
    }

    private val mList: List<GoodBeanItem> = ArrayList()
    private lateinit var mAdapter: GoodsListQuickAdapter

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Background path.
         * @param param2 Category id.
         * @return A new instance of fragment MaterialStockFragment.
         */
        @JvmStatic
        fun newInstance(param1: String,param2:Int) =
            MaterialStockFragment().apply {
                // Arguments travel in a Bundle so they are still present if the system recreates
                // the fragment, and onCreate reads them back.
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                    putInt(CategoryId, param2)
                }
            }
        /**
         * Full form that also sets the name choosing the child fragment type and the category name
         * to exclude.
         */
        fun newInstance(param1: String,param2:Int,param3:String,param4:String) =
                MaterialStockFragment().apply {
                    arguments = Bundle().apply {
                        putString(FragmentBg, param1)
                        putInt(CategoryId, param2)
                        putString(CategoryName, param3)
                        putString(Except, param4)
                    }
                }
        /**
         * Background only; cid stays 0, so the no-id load path is used.
         */
        fun newInstance(param1: String) =
            MaterialStockFragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                }
            }
    }
}
