/*
 * Shows the user's orders in a portrait-only screen and sends each tap to either an order detail
 * screen or a purchase screen. initData builds the list adapter over mList before it starts the
 * network fetch, so the fetch callback can always refresh an adapter that already exists. That
 * callback refills mList in place, and the adapter shows those rows.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vellelio.android.R
import com.vellelio.android.adapter.OrderListQuickAdapter
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.LoginBean
import com.solvatec.net.Bean.OrderBean
import com.solvatec.net.Bean.OrderItemBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_order_list.*

class OrderListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, false)
    }

    override fun initData() {
        mLoginBean = SpUtils.readObject("TAG_LOGIN_BEAN", LoginBean::class.java)
        initRecyclerView()
        getOrderListData()
    }

    private var goods_id = -9999

    override fun initLayout(): Int {
        return R.layout.activity_order_list
    }

    override fun initView() {
    }

    override fun initClickListener() {
        imBack.setOnClickListener {
            finish()
        }
    }

    private var mLoginBean: LoginBean? = null
    private fun getOrderListData() {
        AudioClipRepo.getOrderList(
            token = SpUtils.get("TAG_TOKEN", "")
        )
            .observe(this, object : ApiObserver<OrderBean>() {
                override fun onSuccess(response: Response<OrderBean>) {
                    // Clearing and refilling the same list object keeps the adapter bound to the
                    // data it was given, so the refresh below shows the new rows instead of stale
                    // ones.
                    mList.clear()
                    mList.addAll(response.data!!.list)
                    mAdapter!!.notifyDataSetChanged()
                }

                // On failure the server message is shown in a centred toast, and whatever rows
                // were already listed stay on screen.
                override fun onFailure(code: Int, msg: String) {
                    ToastUtils.showLongToastCenter(
                        this@OrderListActivity,
                        msg
                    )
                }
            })
    }

    private var mAdapter: OrderListQuickAdapter? = null
    private val mList = mutableListOf<OrderItemBean>()

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        viewRecyclerView.layoutManager = manager
        (viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = OrderListQuickAdapter(this, mList)
        viewRecyclerView.adapter = mAdapter
        // The row's order_status picks the target: a status of 1 opens details with the order id
        // and name, and any other value, such as 0, opens BuyToolsActivity, which also gets the
        // goods_id.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mList[position].order_status==1){
                OrderDetailsActivity.startActivity(this,mList[position].id,mList[position].name)
            }else{
                BuyToolsActivity.startActivity(this,mList[position].goods_id,mList[position].id,mList[position].name)
            }
        }
        // Taps on child views inside a row go to the row listener, so they lead to the same screen
        // as a tap on the row.
        mAdapter!!.setOnItemChildClickListener { a, v, p -> mAdapter!!.getOnItemClickListener()!!.onItemClick(a, v, p) }
        mAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
        // The empty layout appears while mList has no items, which includes the time before the
        // first response arrives.
        mAdapter!!.setEmptyView(R.layout.empty)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // The bundle carries no extras, so the screen needs nothing from its caller.
            val bundle = Bundle()
            val intent = Intent(context, OrderListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
