/*
 * Shows goods as a tabbed set of pages. After the view is created, it fetches a category list from
 * AudioClipRepo. For each category it adds a tab titled with the category's name and a
 * GoodsFragment built from its id. It then hands both lists to a MyFragmentPagerAdapter on the
 * ViewPager and links the TabLayout to that pager. A tab-selection listener replaces the selected
 * tab's label with an inflated 18sp TextView and removes it on unselect, and onCreate reads a
 * background path from the bundle that newInstance writes.
 */
package com.vellelio.android.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vellelio.android.R
import com.vellelio.android.adapter.GoodsListQuickAdapter
import com.vellelio.android.tools.MyFragmentPagerAdapter
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodBeanItem
import com.solvatec.net.Bean.GoodsBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlin.jvm.JvmStatic

/**
 * Bundle key written by newInstance and read back in onCreate, so both must use this same
 * constant.
 */
private const val FragmentBg = "param1"

class ToolsFragment : Fragment() {
    private var mVideoPath = ""
    private var mVideoUri: Uri? = null
    private var mViewBgPath = ""
    private var mAdapter: GoodsListQuickAdapter? = null

    private var fragments = ArrayList<Fragment>()
    private var adapter: MyFragmentPagerAdapter? = null
    private var mListTiles = ArrayList<String>()
    private var mList= mutableListOf<GoodBeanItem>()

    private var category_id = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to an empty string when the key is absent. A null arguments bundle leaves
            // mViewBgPath at its initial empty value.
            mViewBgPath = it.getString(FragmentBg,"")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView(){
        // Observes with viewLifecycleOwner, so this must run once the fragment's view exists,
        // which is why initView is called from onViewCreated.
        getTabData()

        // view!! throws if the view does not exist yet or has been destroyed.
        view!!.findViewById<TabLayout>(R.id.viewTabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The layout is inflated without a parent and cast directly, so its root must
                    // be a TextView or the cast throws.
                    val view = LayoutInflater.from(context).inflate(R.layout.tab_item_text, null)
                    val tv = view as TextView
                    tv.textSize = 18.0F
                    tv.text = tab.text
                    tab.customView = tv
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Clearing the custom view brings back the tab's default rendering, so only
                    // the selected tab shows the enlarged label.
                    tab.customView = null
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
    }

    private fun getTabData(){
        AudioClipRepo.getGoodsCategoryList().observe(viewLifecycleOwner, object :
            ApiObserver<List<GoodsBean?>?>() {
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(activity, msg)
            }

            override fun onSuccess(response: Response<List<GoodsBean?>?>) {
                // A null data payload throws here, and a null list element throws at the !! calls
                // below.
                val list=response.data!!
                // Both lists are cleared together so titles and fragments stay index-aligned if
                // this callback runs again.
                mListTiles.clear()
                fragments.clear()
                for (i in 0 until list.size) {
                    mListTiles.add(list[i]!!.name)

                    // Example: categories A with id 3 and B with id 7 give tabs "A" and "B",
                    // backed by GoodsFragment.newInstance(3) and newInstance(7) in the same order.
                    fragments.add(GoodsFragment.newInstance(list[i]!!.id))

                    view!!.findViewById<TabLayout>(R.id.viewTabLayout)
                        .addTab(view!!.findViewById<TabLayout>(R.id.viewTabLayout)
                            .newTab().setText(mListTiles[i])
                        )
                }

                // Built after the loop so the adapter receives the full title and fragment lists.
                // childFragmentManager keeps the pages nested under this fragment.
                adapter= MyFragmentPagerAdapter(childFragmentManager,mListTiles, fragments)

                view!!.findViewById<ViewPager>(R.id.mViewPager).adapter=adapter
                // Links the tabs to the pager so that tapping a tab and swiping between pages stay
                // in step.
                view!!.findViewById<TabLayout>(R.id.viewTabLayout)
                    .setupWithViewPager(view!!.findViewById(R.id.mViewPager))

            }

        })
    }


    companion object {
        /**
         * Use this factory method to create a new instance
         */
        @JvmStatic
        fun newInstance(param1: String) =
            ToolsFragment().apply {
                // Stores param1 under FragmentBg, and onCreate later reads it into mViewBgPath.
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                }
            }
    }
}
