/*
 * Shows one goods item, opened through the companion `startActivity` with an id and name, and
 * lists recommended items in a grid below it. `initData` reads the extras, requests the goods
 * detail and the recommendation list, and subscribes to the "BuyVip_Success" bus event. The detail
 * response sets the price labels and buy-button text according to the stored "VIP_LEVEL_SATUSL"
 * value. It also sets `isBuyGoods` and `order_id`, and the buy click handler reads both to decide
 * whether to open the order details or the purchase screen. Tab clicks scroll the NestedScrollView
 * to a section, and scroll changes move the tab indicator back in step with the content.
 */
package com.vellelio.android.activity.good_details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.vellelio.android.R
import com.vellelio.android.activity.BuyToolsActivity
import com.vellelio.android.activity.BuyVipActivity
import com.vellelio.android.activity.OrderDetailsActivity
import com.vellelio.android.adapter.TuiJianListQuickAdapter
import com.vellelio.android.tools.AverageGapItemDecoration
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodBeanItem
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.Bean.orderNumBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_good_details.*

class GoodDetailsActivity : BaseActivity() {

    // Stays null until the first successful recommendation response, because `initRecyclerView`
    // creates it only then.
    private var mAdapter: TuiJianListQuickAdapter?=null
    // Filled from the "id" extra, with 0 when the extra is absent; it is sent with the detail
    // request, the buy request and the purchase screen.
    private var goodsId: Int? =0
    // Stays 0 until the detail response reports `is_buy == 1` or `getOrderId` succeeds; the buy
    // click does nothing while it is 0 and `isBuyGoods` is true.
    private var order_id: Int? =0
    private var name: String?=""
    // True when the item is already bought or costs nothing at the user's level; it picks the
    // route taken by the buy button.
    private var isBuyGoods: Boolean=false

    // Shared with the adapter; each successful recommendation response clears it and refills it.
    private val mList = mutableListOf<GoodBeanItem>()

    companion object {
        // `@JvmStatic` lets Java code call this as a static method on the activity class.
        @JvmStatic
        fun startActivity(context: Context, integer: Int?, name: String?) {
            val bundle = Bundle()
            val intent = Intent(context, GoodDetailsActivity::class.java)
            // The caller must pass a non-null id because `!!` throws otherwise. The keys "id" and
            // "name" are the same ones `initData` reads.
            bundle.putInt("id",integer!!)
            bundle.putString("name",name)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks this screen to portrait orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, isShowTitle = false, isDarkMode = false)
    }

    override fun initData() {
        goodsId=intent.getIntExtra("id",0)
        name=intent.getStringExtra("name")
        // The detail request goes out first, then the bus subscription and the recommendation
        // request; the responses arrive asynchronously, so the views may fill in any order.
        initSomeData()
        getLiveDataBus()
        //获取推荐列表
        AudioClipRepo.getRecommendList(SpUtils.get("TAG_TOKEN","")).observe(this,object :ApiObserver<Any>(){
            override fun onSuccess(response: Response<Any>) {
                mList.clear()
                // The response is typed `Any`, so `data` is cast to a `GoodBeanItem` collection
                // before it is copied into `mList`.
                mList.addAll(response.data!! as Collection<GoodBeanItem>)
                // The adapter is built only after `mList` holds the new items.
                initRecyclerView()
            }

            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showLongToastCenter(this@GoodDetailsActivity,msg)
            }
        })
    }

    fun initSomeData() {
        // The token is read from stored preferences, with "" as the default.
        val token=SpUtils.get("TAG_TOKEN","") as String
        //获取商品
        AudioClipRepo.getGoodsDetail(token,goodsId!!).observe(this,object :ApiObserver<GoodsDetailBean>(){
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: Response<GoodsDetailBean>) {
                viewTitle2.text = response.data!!.name
                viewSaled.text = "已经销售${response.data!!.sales_sum}+"
                viewPraise.text="好评率${response.data!!.praise}"

                // `subname` is shown when it is not empty; otherwise `slogan` is.
                if (response.data!!.subname.length>0){
                    viewSlogan.text=response.data!!.subname
                }else{
                    viewSlogan.text=response.data!!.slogan
                }
                // Assigning `flags` replaces the paint's earlier flags, so anti-aliasing is set
                // again next to the strike-through.
                viewMarketPrice1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // Branches on the stored level. Level 0 shows the original price with the member
                // price struck through. Level 99 prices from `an_2_price`. Any other value prices
                // from `an_1_price`. For example, level 99 with `an_2_price` "0" shows "免费".
                if (SpUtils.get("VIP_LEVEL_SATUSL",0) == 0){
                    viewMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    viewPriceName.text="原价"
                    viewPrice.text="￥"+ response.data!!.price_list.an_old_price
                    viewMarketPrice.text = "会员价:"+response.data!!.price_list.an_1_price
                    viewPrice1.text="￥"+response.data!!.price_list.an_old_price

                    // Prices arrive as strings, so "0" is compared as text; when it matches, the
                    // pay-VIP entry is shown. `viewMarketPrice1` is hidden in both branches.
                    if (response.data!!.price_list.an_2_price=="0"){
                        viewMarketPrice1.visibility=View.GONE
                        viewIsPayVip.visibility=View.VISIBLE
                    }else{
                        viewMarketPrice1.visibility=View.GONE
                        viewIsPayVip.visibility=View.GONE
                        viewMarketPrice1.text = "原价:"+response.data!!.price_list.an_old_price
                    }

                    // `is_buy == 1` means the item is owned, so the response's `order_id` is kept
                    // and a click opens the order details.
                    if (response.data!!.is_buy==1){
                        isBuyGoods=true
                        viewBuy.text="获取素材"
                        order_id=response.data!!.order_id
                    }else{
                        isBuyGoods=false
                        viewBuy.text="限时秒杀"
                    }
                }else if (SpUtils.get("VIP_LEVEL_SATUSL",0) == 99){
                    viewMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    viewPriceName.text="永久会员"
                    viewMarketPrice1.text = "￥"+response.data!!.price_list.an_old_price
                    viewMarketPrice.text="￥"+response.data!!.price_list.an_old_price
                    viewMarketPrice1.visibility=View.VISIBLE
                    viewIsPayVip.visibility=View.GONE
                    // A free item sets `isBuyGoods` even when it is not owned yet. In that case
                    // `getOrderId` places the order so that a later click has an `order_id`.
                    if (response.data!!.price_list.an_2_price=="0"){
                        viewPrice.text="免费"
                        viewPrice1.text="免费"

                        isBuyGoods=true
                        if (response.data!!.is_buy==1){
                            order_id=response.data!!.order_id
                            viewBuy.text="获取素材"
                        }else{
                            viewBuy.text="永久会员免费"
                            getOrderId()
                        }
                    }else{
                        viewPrice.text="￥"+response.data!!.price_list.an_2_price
                        viewPrice1.text="￥"+response.data!!.price_list.an_2_price
                        if (response.data!!.is_buy==1){
                            isBuyGoods=true
                            viewBuy.text="获取素材"
                            order_id=response.data!!.order_id
                        }else{
                            isBuyGoods=false
                            viewBuy.text="限时秒杀"
                        }
                    }
                }else{
                    viewMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    viewPriceName.text="会员"
                    viewMarketPrice.text="￥"+response.data!!.price_list.an_old_price
                    // Any level other than 0 or 99 is treated as free when `an_1_price` is "0",
                    // and the flow is the same as the free level-99 case.
                    if (response.data!!.price_list.an_1_price=="0"){
                        viewMarketPrice1.visibility=View.VISIBLE
                        viewIsPayVip.visibility=View.GONE

                        viewMarketPrice1.text="￥"+response.data!!.price_list.an_old_price
                        viewMarketPrice1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                        isBuyGoods=true
                        viewBuy.text="获取素材"
                        viewPrice.text="免费"
                        viewPrice1.text="免费"
                        if (response.data!!.is_buy==1) order_id=response.data!!.order_id else getOrderId()
                    }else{
                        viewPrice.text="￥"+response.data!!.price_list.an_1_price
                        viewPrice1.text="￥"+response.data!!.price_list.an_1_price
                        viewMarketPrice1.text = "原价:"+response.data!!.price_list.an_old_price
                        if (response.data!!.is_buy==1){
                            isBuyGoods=true
                            viewBuy.text="获取素材"
                            order_id=response.data!!.order_id
                        }else{
                            isBuyGoods=false
                            viewBuy.text="限时秒杀"
                        }
                        // Shows the pay-VIP entry for these levels when `an_2_price` is "0";
                        // otherwise it shows the struck-through original price.
                        if (response.data!!.price_list.an_2_price=="0"){
                            viewMarketPrice1.visibility=View.GONE
                            viewIsPayVip.visibility=View.VISIBLE
                        }else{
                            viewMarketPrice1.visibility=View.VISIBLE
                            viewIsPayVip.visibility=View.GONE
                            viewMarketPrice1.text="￥"+response.data!!.price_list.an_old_price
                            viewMarketPrice1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        }
                    }
                }


                // The main image is center-cropped and then given rounded corners with a radius of
                // 1 px.
                Glide.with(this@GoodDetailsActivity)
                        .load(response.data!!.image)
                        .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(1)))
                        .into(viewIm)
                // 将图片下载为本地文件
                Glide.with(this@GoodDetailsActivity)
                        .load(response.data!!.content)
                        .downloadOnly(GoodDetailsActivityContentImageTarget(this@GoodDetailsActivity))
            }

            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showLongToastCenter(this@GoodDetailsActivity,msg)
            }
        })
    }

    override fun initView() {
        viewTitle.text=name
        // The tabs are added in the order of positions 0, 1 and 2, which `initHuaDong` maps to the
        // three content sections.
        viewTabLayout.addTab(viewTabLayout.newTab().setText("简介"))
        viewTabLayout.addTab(viewTabLayout.newTab().setText("详情"))
        viewTabLayout.addTab(viewTabLayout.newTab().setText("推荐"))
        initHuaDong()
    }

    override fun initLayout(): Int {
        return R.layout.activity_good_details
    }

    override fun initClickListener() {
        imBack.setOnClickListener {
            finish()
        }

        // An owned or free item opens the order details once `order_id` is known; any other item
        // opens the purchase screen with `goodsId`, -9999 and `name`.
        viewBuy.setOnClickListener {
            if (isBuyGoods){
                if (order_id != 0) OrderDetailsActivity.startActivity(this,order_id!!,name)
            }else{
                BuyToolsActivity.startActivity(this, goodsId, -9999,name)
            }
        }

        viewIsPayVip.setOnClickListener {
             BuyVipActivity.startActivity(this)
        }
    }

    private fun getLiveDataBus() {
        // Each "BuyVip_Success" event requests the user again; both observers are bound to this
        // activity's lifecycle.
        LiveDataBus.get().with("BuyVip_Success", String::class.java).observe(this, Observer {
            //重新获取用户信息
            AudioClipRepo.getUser(SpUtils.get("TAG_TOKEN", "") as String).observe(this, GoodDetailsActivityGetLiveDataBusClosure1x1(this))
        })
    }

    private fun initRecyclerView() {
        // Two columns. Turning off change animations avoids the cross-fade when an item is
        // rebound.
        viewRecyclerView.layoutManager = GridLayoutManager(this,2)
        viewRecyclerView.addItemDecoration(AverageGapItemDecoration(12f,3f,12f))
        (viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = TuiJianListQuickAdapter(this,mList)
        viewRecyclerView.adapter=mAdapter

        // A tapped recommendation opens another instance of this activity with that item's id and
        // name.
        mAdapter!!.setOnItemClickListener { adapter, _, position ->
            startActivity(this,(adapter.data[position] as GoodBeanItem).id,(adapter.data[position] as GoodBeanItem).name)
        }
    }

    // Set once an index has been handled and cleared when the index changes, so repeated scroll
    // events inside one section do not move the tabs again.
    private var content2NavigateFlagInnerLock = false

    private fun initHuaDong() {
        viewTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                tagFlag = false

                if (position == 0) {
                    mNestedScrollView.smoothScrollTo(0, viewJianJie.top)
                }

                if (position == 1) {
                    // The 10 px offset puts `scrollY` strictly past the section top, so the strict
                    // `>` tests in the scroll listener map it back to this tab.
                    mNestedScrollView.smoothScrollTo(0, viewXiangQing.top+10)
                }

                if (position == 2) {
                    mNestedScrollView.smoothScrollTo(0, viewTuiJian.top+10)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        mNestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            tagFlag = true

            // Index 1 applies strictly between the top of `viewXiangQing` and the top of
            // `viewTuiJian`, and index 2 applies past the top of `viewTuiJian`. Every other
            // position, including a `scrollY` exactly equal to either top, maps to 0.
            if (mNestedScrollView.scrollY>viewXiangQing.top&&mNestedScrollView.scrollY<viewTuiJian.top){
                refreshContent2NavigationFlag(1)
            }else if (mNestedScrollView.scrollY>viewTuiJian.top){
                refreshContent2NavigationFlag(2)
            }else{
                refreshContent2NavigationFlag(0)
            }
        }

    }

    /**
     * 上次锚点下标
     */
    private var lastTagIndex = 0
    private var tagFlag = false
    /**
     * 根据内容高度变化自动定位锚点位置
     * @param currentTagIndex
     */
    private fun refreshContent2NavigationFlag(currentTagIndex: Int) {
        //切换条目时，解锁点击状态
        if (lastTagIndex != currentTagIndex) {
            content2NavigateFlagInnerLock = false
        }
        //判断条目点击时标志
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true
            if (tagFlag){
                // `setScrollPosition` moves the indicator and the highlighted text without
                // selecting the tab, so it does not start a scroll.
                viewTabLayout.setScrollPosition(currentTagIndex, 0f, true)
            }
        }
        // Recorded on every call, so the next call can tell whether the section changed.
        lastTagIndex = currentTagIndex
    }

    /**
     * 按给定采样率生成图片解码参数
     */
    fun getBitmapOption(inSampleSize: Int): BitmapFactory.Options {
        System.gc()
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        // A value of 2, for example, decodes at half the width and half the height, which is a
        // quarter of the pixels.
        options.inSampleSize = inSampleSize
        return options
    }

    //这里是下单
    private fun getOrderId() {
        AudioClipRepo.buy(SpUtils.get("TAG_TOKEN","") as String,goodsId!!, 1).observe(this,object :ApiObserver<orderNumBean>(){
            override fun onSuccess(response: Response<orderNumBean>) {
                // The returned `order_id` is a string parsed with `toInt`; text that is not
                // numeric throws `NumberFormatException`.
                order_id=response.data!!.order_id.toInt()
            }

            override fun onFailure(code: Int, msg: String) {
                ToastUtils.showLongToastCenter(this@GoodDetailsActivity,msg)
            }
        })
    }
}
