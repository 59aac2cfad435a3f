/*
 * Shows search results as one ViewPager page per top-level goods category. After the view is
 * created, it requests the category list. On success, it rebuilds a title list and a fragment list
 * in step. The category whose name equals a fixed literal gets a GoodsClipFragment, and every
 * other category gets a GoodsResultFragment. It then installs a MyFragmentPagerAdapter on the
 * ViewPager, links the TabLayout to it and styles the selected tab through setSkin. A tab listener
 * swaps a styled TextView onto each newly selected tab and removes it from the tab being left.
 */
package com.vellelio.android.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.vellelio.android.R
import com.vellelio.android.tools.MyFragmentPagerAdapter
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import com.belvitix.tsc.fragment.GoodsClipFragment

/**
 * Argument key for the background path, shared by newInstance and onCreate and private to this
 * file.
 */
private const val FragmentBg = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [SearchResultFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchResultFragment : Fragment() {
    private var mViewBgPath: String = ""
    /**
     * Index-aligned with fragments: topListTiles[i] is the title of page fragments[i].
     */
    private val topListTiles = ArrayList<String>()
    private var adapter: MyFragmentPagerAdapter? = null
    private val fragments = ArrayList<Fragment>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mViewBgPath = it.getString(FragmentBg, "")
        }

    }


    fun setSkin(){
        // Needs an attached activity; when activity is null, the cast to non-null App throws.
        val app = this.activity?.application as App
        // TabLayout reports -1 when no tab is selected; getTabAt then gives null, and
        // setSelectedTab ignores a null tab.
        val position = requireView().findViewById<TabLayout>(R.id.searchTabLayout).getSelectedTabPosition()
        val tab = requireView().findViewById<TabLayout>(R.id.searchTabLayout).getTabAt(position)
        val skinType = app.skinType

        if (skinType != app.SKIN_BLACK) {
            requireView().findViewById<TabLayout>(R.id.searchTabLayout).setSelectedTabIndicatorColor(resources.getColor(R.color.black))
            setSelectedTab(tab, resources.getColor(R.color.black))
        } else {
            requireView().findViewById<TabLayout>(R.id.searchTabLayout).setSelectedTabIndicatorColor(resources.getColor(R.color.black))
            setSelectedTab(tab, resources.getColor(R.color.black))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // The request is started first and initEvent runs straight after; tabs are added only
        // later, in the success callback.
        getTopTabData()

        initEvent()
    }

    /**
     * Inflates a new TextView on each call and sets it to 17sp with the tab's text, the given
     * colour and the default typeface; a null tab gets nothing.
     */
    fun setSelectedTab(tab: TabLayout.Tab?, color: Int) {

        // 为选中表示设置选择自定义TXT样式
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.tab_item_text, null) as TextView

        textView.textSize = 17F
        if (tab != null) {
            textView.text = tab.text
            textView.setTextColor(color)
            // 设置自定义的view
            tab.customView = null
            textView.typeface = Typeface.DEFAULT
            tab.customView = textView

        }
    }

    private fun initEvent() {
        requireView().findViewById<TabLayout>(R.id.searchTabLayout).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val app = this@SearchResultFragment.activity?.application as App
                    val skinType = app.skinType
                    if (skinType != app.SKIN_BLACK) {
                        setSelectedTab(tab, resources.getColor(R.color.black))
                    } else {
                        setSelectedTab(tab, resources.getColor(R.color.black))
                    }
                }

                // With the custom view removed, the tab falls back to TabLayout's own text
                // rendering.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // 清除未选中表示自定义的view
                    tab.customView = null

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

            }
        )
    }


        /**
         * Each success clears both lists before refilling them, so a repeated response does not
         * add pages twice to the lists.
         */
        private fun getTopTabData() {
        AudioClipRepo.getGoodsTopCategoryList().observe(
            viewLifecycleOwner,
            object : ApiObserver<List<GoodsBean>>() {
                override fun onSuccess(response: Response<List<GoodsBean>>) {
                    topListTiles.clear()
                    fragments.clear()
                    (0..response.data!!.size - 1).forEach {
                        topListTiles.add(response.data!![it].name)
                        requireView().findViewById<TabLayout>(R.id.searchTabLayout).addTab(requireView().findViewById<TabLayout>(R.id.searchTabLayout).newTab().setText(topListTiles[it]))
                        // Exact string equality on the category name decides which page type is
                        // created.
                        if (response.data!![it].name == "分类样品"){
                            // Both page types get the category id, the constants 1 and 1, and this
                            // fragment's background path.
                            fragments.add(
                                GoodsClipFragment.newInstance(
                                    response.data!![it].id,
                                    1,
                                    mViewBgPath,1
                                )

                            )
                        } else{
                            fragments.add(
                                GoodsResultFragment.newInstance(
                                    response.data!![it].id,
                                    1,
                                    mViewBgPath,1
                                )

                            )
                        }


                    }

                    // childFragmentManager makes the pages children of this fragment, so they
                    // follow its lifecycle.
                    adapter = MyFragmentPagerAdapter(childFragmentManager, topListTiles, fragments)
                    requireView().findViewById<ViewPager>(R.id.searchViewPager).adapter = adapter
                    requireView().findViewById<TabLayout>(R.id.searchTabLayout)
                        .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.searchViewPager))
                    // Runs after the pager is linked, so a tab exists that can be selected and
                    // styled.
                    setSkin()
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(
                        this@SearchResultFragment.activity,
                        msg
                    )
                }

            })

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1  Parameter 1.
         * @return A new instance of fragment SearchResultFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            SearchResultFragment().apply {
                // Stores param1 as the background path under FragmentBg, which onCreate reads
                // back.
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                }
            }
    }
}
