/*
 * Builds the top header of the material library: a row of category tabs over a ViewPager, plus
 * search and "more" buttons. Once the view exists, it requests the top category list. For each
 * category it adds a tab and a MaterialStockFragment page, then connects the pager and tabs. The
 * skin is chosen from App.skinType and sets the header images, each tab's custom text view and the
 * indicator colour, then reaches every child page. The "more" popup either fetches share data and
 * shares it on a worker thread, or opens the VIP purchase screen.
 */
package com.vellelio.android.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.vellelio.android.R
import com.vellelio.android.SearchActivity
import com.vellelio.android.activity.BuyVipActivity
import com.vellelio.android.tools.MyFragmentPagerAdapter
import com.vellelio.android.tools.WxShareUtils
import com.vellelio.android.view.ShowMaterialStockTopMore
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsBean
import com.solvatec.net.Bean.shareBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils

/**
 * Bundle key for the single string argument; newInstance writes it and onCreate reads it back.
 */
private const val FragmentBg = "param1"// 素材库头部的Fragment

class MaterialStockTopFragment : Fragment() {

    /**
     * Filled in onCreate from the argument bundle; stays an empty string when no argument or no
     * value under FragmentBg was given.
     */
    private var mViewBgPath: String = "" // FragmentBg 背景

    private lateinit var  adapter: MyFragmentPagerAdapter // ViewPager适配器

    /**
     * Kept in step with fragments: index i holds the title of the tab whose page is fragments[i].
     */
    private val topListTiles= arrayListOf<String>() //TabLayout 的标题集合

    /**
     * Every entry is created as a MaterialStockFragment, so the cast in setSkin holds for whatever
     * getTopTabData adds.
     */
    private val fragments = arrayListOf<Fragment>() // 对应tab 的 Fragment 集合

    //设置皮肤
    fun setSkin() {
        // Returns early while the fragment has no activity, so the App cast and view lookups below
        // only run when attached.
        if (activity?.application == null) return

        val app:App= activity?.application as App

        // Any skinType other than SKIN_BLACK gets the light images and dark icons.
        if(app.skinType!=app.SKIN_BLACK){
            Glide.with(this).load(R.mipmap.app_them_white2).into(view!!.findViewById<ImageView>(R.id.viewTopBg))
            view!!.findViewById<ImageView>(R.id.topTabSearch).setImageResource(R.drawable.icon_search_black)
            view!!.findViewById<ImageView>(R.id.topMore).setImageResource(R.drawable.icon_setting_black)
        }else{
            //白天黑夜切换
            Glide.with(this).load(R.mipmap.app_them_black3).into(view!!.findViewById<ImageView>(R.id.viewTopBg))
            view!!.findViewById<ImageView>(R.id.topTabSearch).setImageResource(R.drawable.icon_search2)
            view!!.findViewById<ImageView>(R.id.topMore).setImageResource(R.drawable.icon_setting3)
        }

        // Re-applies the text style of every existing tab, so a skin change also recolours tabs
        // that were already drawn.
        for (i in 0 until view!!.findViewById<TabLayout>(R.id.topTabLayout).tabCount)
        {
            view!!.findViewById<TabLayout>(R.id.topTabLayout).getTabAt(i)?.apply {
                // The qualified this is needed because inside apply plain this is the Tab; a
                // selectedTabPosition of -1 (nothing selected) leaves every tab in the unselected
                // style.
                if(i==this@MaterialStockTopFragment.view!!.findViewById<TabLayout>(R.id.topTabLayout).selectedTabPosition){
                    setSelectedTabAppearance(this)
                }else{
                    setUnselectedTabAppearance(this)
                }
            }
        }

        // 需要和 TabLayout  按照同等顺序 进行皮肤切换
        fragments.forEach {e->(e as MaterialStockFragment).setSkin()   }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mViewBgPath = it.getString(FragmentBg,"")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_materialstock_top, container, false)
    }

    /**
     * initView finds widgets through view!!, so it has to run here, after onCreateView has
     * returned the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

    }

    //初始化控件
    private fun initView() {
        //获取TopTab 数据
        getTopTabData()
        //将TabLayout 放到最前面
        view!!.findViewById<TabLayout>(R.id.topTabLayout).bringToFront()
        // Brought to the front like the tab row, so the search and more icons stay above the other
        // views in the layout and keep receiving taps.
        view!!.findViewById<ImageView>(R.id.topTabSearch).bringToFront()
        view!!.findViewById<ImageView>(R.id.topMore).bringToFront()

        //初始化监听事件
        initEvent()
        //设置皮肤
        setSkin()

    }


    //初始化监听事件
    private fun initEvent() {
        // The listener swaps the custom views as selection moves, so only one tab at a time
        // carries the bold 17sp style.
        view!!.findViewById<TabLayout>(R.id.topTabLayout).addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                //选中后字体变大
                setSelectedTabAppearance(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //没选中后字体变小
                setUnselectedTabAppearance(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        //设置搜索点击事件
        view!!.findViewById<ImageView>(R.id.topTabSearch).setOnClickListener {
            SearchActivity.startActivity(requireContext())
        }

        //设置更多点击事件
        view!!.findViewById<ImageView>(R.id.topMore).setOnClickListener {
            // The popup callback passes a choice index. 0 and 1 both fetch share data, and the
            // index goes on to shareWeb to pick the share target. 2 opens VIP purchase, and any
            // other value does nothing.
            ShowMaterialStockTopMore(activity) {

                if(it==0||it==1){
                    val data= AudioClipRepo.share()
                    // Observing with viewLifecycleOwner stops delivery once this fragment's view
                    // is destroyed.
                    data.observe(viewLifecycleOwner,object: ApiObserver<shareBean>() {
                        override fun onSuccess(response: Response<shareBean>) {

                            //在子线程中处理分享
                            object :Thread(){
                                /**
                                 * The share runs on a new plain thread, off the main thread. A
                                 * null response.data would throw there rather than on the UI
                                 * thread.
                                 */
                                override fun run() {
                                    super.run()
                                    WxShareUtils.shareWeb(activity,
                                        response.data!!.app_share_link,
                                        response.data!!.app_share_title,
                                        response.data!!.app_share_intro,
                                        response.data!!.app_share_image,
                                        it
                                    )
                                }
                            }.start()

                        }

                        override fun onFailure(code: Int, msg: String?) {
                            // activity!! throws if the failure arrives after the fragment has been
                            // detached.
                            ToastUtils.showLongToastCenter(activity!!,msg)
                        }
                    })


                }else if(it==2){
                    BuyVipActivity.startActivity(requireActivity()) //开通VIP
                }



            }
        }
    }

    //选中后字体变大
    private fun setSelectedTabAppearance(tab:TabLayout.Tab)
    {
        val app:App= activity?.application as App

        // A fresh TextView is inflated without a parent for each call. The custom view is cleared
        // to null first so the new one replaces it.
        val textView = LayoutInflater.from(context).inflate(R.layout.tab_item_text, null) as TextView
        textView.textSize=17f
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        textView.text=tab.text
        tab.setCustomView(null)
        tab.setCustomView(textView)

        if(app.skinType!=app.SKIN_BLACK){
            textView.setTextColor(resources.getColor(R.color.black))
            // Only the selected path sets the indicator colour, so it follows the skin each time a
            // tab is selected or setSkin runs.
            view!!.findViewById<TabLayout>(R.id.topTabLayout).setSelectedTabIndicatorColor(resources.getColor(R.color.black))
        }else{
            //白天黑夜切换
            textView.setTextColor(resources.getColor(R.color.white))
            view!!.findViewById<TabLayout>(R.id.topTabLayout).setSelectedTabIndicatorColor(resources.getColor(R.color.white))
        }
    }

    //未选中时 字体变小
    private fun setUnselectedTabAppearance(tab:TabLayout.Tab){
        val app:App= activity?.application as App

        val textView = LayoutInflater.from(context).inflate(R.layout.tab_item_text, null) as TextView
        textView.textSize=16f
        textView.setTypeface(Typeface.DEFAULT)
        textView.text=tab.text
        tab.setCustomView(null)
        tab.setCustomView(textView)
        if(app.skinType!=app.SKIN_BLACK){
            // Unselected tabs use a grey that depends on the skin: them_gray_tab on the light skin
            // and them_white_tabgray on the black one.
            textView.setTextColor(resources.getColor(R.color.them_gray_tab))
        }else{
            //白天黑夜切换
            textView.setTextColor(resources.getColor(R.color.them_white_tabgray))
        }

    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment MaterialStockTopFragment.
         */
        @JvmStatic
        fun newInstance(param1: String): MaterialStockTopFragment{
            // Stores param1 under FragmentBg so it survives fragment re-creation and reaches
            // onCreate.
            return MaterialStockTopFragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentBg, param1)
                }
            }
        }
    }


    private fun getTopTabData()
    {

        val data= AudioClipRepo.getGoodsTopCategoryList()

        data.observe(viewLifecycleOwner,object: ApiObserver<List<GoodsBean>>(){
            override fun onSuccess(response: Response<List<GoodsBean>>) {
                // Both lists are emptied before refilling, so a repeated delivery does not stack
                // duplicate titles or pages in them.
                topListTiles.clear()
                fragments.clear()
                // For 3 categories i runs 0, 1, 2. An empty list gives an empty range and no tabs,
                // while a null data throws.
                for ( i in 0..response.data!!.size-1)
                {
                    topListTiles.add(response.data!![i].name)

                    view!!.findViewById<TabLayout>(R.id.topTabLayout).addTab(view!!.findViewById<TabLayout>(R.id.topTabLayout).newTab().setText(topListTiles[i]))

                    // Each page gets the category id and name plus fixed "param1" and "推荐"
                    // strings.
                    fragments.add(
                        MaterialStockFragment.newInstance("param1",
                            response.data!![i].id,
                            response.data!![i].name,
                            "推荐")
                    )
                }

                // childFragmentManager is used because the pages are nested inside this fragment.
                adapter= MyFragmentPagerAdapter(childFragmentManager,topListTiles,fragments)
                view!!.findViewById<ViewPager>(R.id.topViewPager).adapter=adapter
                // Links the tabs and pager, so selecting a tab changes the page and a swipe
                // updates the selected tab.
                view!!.findViewById<TabLayout>(R.id.topTabLayout).setupWithViewPager(view!!.findViewById(R.id.topViewPager))


            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(activity,msg)
            }
        })

    }
}
