/*
 * Sells VIP plans: it loads four plans from the server, lets the user pick one plus WeChat or
 * Alipay, then pays for it. Tapping submit calls getOrderId, which creates an order with vip and
 * then calls weChatPay or aliPay; both fetch prepay data through prepay2 and hand it to that
 * platform's SDK. mList, id_2, isWxPay and order_id carry state between these steps, so the plan
 * list must load before a selection means anything. Success arrives as a "BaseResp_Success" event
 * on LiveDataBus or as an Alipay status of "9000" through mHandler. Both paths end in
 * BuyVipSuccess.
 */
package com.vellelio.android.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.vellelio.android.R
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.tools.pay.PayResult
import com.vellelio.video.base.App
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.orderNumBean
import com.solvatec.net.Bean.payVipBeanItem
import com.solvatec.net.Bean.wxPayBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.android.synthetic.main.activity_buy_vip.*

/**
 * Function:    开通VIP
 */
class BuyVipActivity : BaseActivity() {

    // Prepay response for WeChat, stored so the background runnable in weChatPay can read its
    // fields.
    private var mWxPayBean: wxPayBean? = null
    // Plans in server order after entries with id 0 are dropped; tiles index it from 3 down to 0,
    // so the click handlers need at least four items.
    private val mList: MutableList<payVipBeanItem> = ArrayList()
    // Price of the selected plan, set together with id_2 whenever a plan is chosen.
    private var price = ""
    // True means WeChat and false means Alipay; WeChat is the starting choice, matching the
    // default pay_way of 1.
    private var isWxPay: Boolean? = true
    // Tag on the Message that carries an Alipay result to mHandler.
    private val SDK_PAY_FLAG = 1
    // Pay-way code sent to the order request: 1 is WeChat, 2 is Alipay, the same codes passed to
    // prepay2.
    private var pay_way: Int? = 1
    // Id of the selected plan sent to vip; it stays 1 until initData or a tile click replaces it.
    private var id_2: Int? = 1
    // Order number from the server, read by prepay2 in both payment paths.
    private var order_id: Int? = 0
    // Order string from prepay2 that payV2 takes as its request.
    private var order_info_Ali: String = ""


    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // Plain intent with no extras; the screen fetches all of its own data.
            context.startActivity(Intent(context, BuyVipActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the screen in portrait orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, true)
    }

    override fun initLayout(): Int {
        return R.layout.activity_buy_vip
    }

    override fun initData() {
        // The token comes from SpUtils under "TAG_TOKEN" and defaults to an empty string; the
        // response is untyped and cast to a plan list.
        AudioClipRepo.lists(SpUtils.get("TAG_TOKEN", "")).observe(this, object : ApiObserver<Any>() {

            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(this@BuyVipActivity, msg)
                Log.e("------", msg)
            }

            override fun onSuccess(response: Response<Any>) {
                (response.data as MutableList<payVipBeanItem>).removeAll { it.id == 0 }
                // Copying after the id-0 filter means mList holds only real plans; fewer than four
                // left makes the [3] lookups below throw.
                mList.addAll(response.data!! as MutableList<payVipBeanItem>)
                // Tiles are filled in reverse: for plans [a, b, c, d], tile 1 shows d and tile 4
                // shows a.
                viewtop1.text = (response.data as MutableList<payVipBeanItem>)[3].name
                viewtop2.text = (response.data as MutableList<payVipBeanItem>)[2].name
                viewtop3.text = (response.data as MutableList<payVipBeanItem>)[1].name
                viewtop4.text = (response.data as MutableList<payVipBeanItem>)[0].name

                // Current price is prefixed with the ￥ sign.
                viewCenten1.text = "￥" + (response.data as MutableList<payVipBeanItem>)[3].price
                viewCenten2.text = "￥" + (response.data as MutableList<payVipBeanItem>)[2].price
                viewCenten3.text = "￥" + (response.data as MutableList<payVipBeanItem>)[1].price
                viewCenten4.text = "￥" + (response.data as MutableList<payVipBeanItem>)[0].price

                // Original price is prefixed with "原价".
                viewBottom1.text = "原价" + (response.data as MutableList<payVipBeanItem>)[3].old_price
                viewBottom2.text = "原价" + (response.data as MutableList<payVipBeanItem>)[2].old_price
                viewBottom3.text = "原价" + (response.data as MutableList<payVipBeanItem>)[1].old_price
                viewBottom4.text = "原价" + (response.data as MutableList<payVipBeanItem>)[0].old_price

                // Default selection is index 3, the same plan vipPrice1 selects.
                price = mList[3].price
                id_2 = mList[3].id
            }
        })
    }

    override fun initView() {
        // Registers the payment-success listener when the view is set up.
        getLiveDataBus()
    }

    override fun initClickListener() {
        imBack.setOnClickListener { finish() }
        vipPrice1.setOnClickListener {
            // Ignores taps until four plans are loaded, such as before the list request returns.
            if (mList.size < 4) return@setOnClickListener
            vipPrice1.setBackgroundResource(R.drawable.background_vip_selected)
            vipPrice2.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice3.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice4.setBackgroundResource(R.drawable.background_vip_unselect)
            viewBottom1.setBackgroundResource(R.drawable.background_viptext_selected)
            viewBottom2.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom3.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom4.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom1.setTextColor(resources.getColor(R.color.vip_red))
            viewBottom2.setTextColor(resources.getColor(R.color.white))
            viewBottom3.setTextColor(resources.getColor(R.color.white))
            viewBottom4.setTextColor(resources.getColor(R.color.white))
            // vipPrice1 maps to index 3, mirroring how initData filled tile 1.
            price = mList[3].price
            id_2 = mList[3].id
        }
        vipPrice2.setOnClickListener {
            if (mList.size < 4) return@setOnClickListener
            vipPrice1.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice2.setBackgroundResource(R.drawable.background_vip_selected)
            vipPrice3.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice4.setBackgroundResource(R.drawable.background_vip_unselect)
            viewBottom1.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom2.setBackgroundResource(R.drawable.background_viptext_selected)
            viewBottom3.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom4.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom1.setTextColor(resources.getColor(R.color.white))
            viewBottom2.setTextColor(resources.getColor(R.color.vip_red))
            viewBottom3.setTextColor(resources.getColor(R.color.white))
            viewBottom4.setTextColor(resources.getColor(R.color.white))
            // vipPrice2 maps to index 2.
            price = mList[2].price
            id_2 = mList[2].id
        }
        vipPrice3.setOnClickListener {
            if (mList.size < 4) return@setOnClickListener
            vipPrice1.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice2.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice3.setBackgroundResource(R.drawable.background_vip_selected)
            vipPrice4.setBackgroundResource(R.drawable.background_vip_unselect)
            viewBottom1.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom2.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom3.setBackgroundResource(R.drawable.background_viptext_selected)
            viewBottom4.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom1.setTextColor(resources.getColor(R.color.white))
            viewBottom2.setTextColor(resources.getColor(R.color.white))
            viewBottom3.setTextColor(resources.getColor(R.color.vip_red))
            viewBottom4.setTextColor(resources.getColor(R.color.white))
            // vipPrice3 maps to index 1.
            price = mList[1].price
            id_2 = mList[1].id
        }
        vipPrice4.setOnClickListener {
            if (mList.size < 4) return@setOnClickListener
            vipPrice1.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice2.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice3.setBackgroundResource(R.drawable.background_vip_unselect)
            vipPrice4.setBackgroundResource(R.drawable.background_vip_selected)
            viewBottom1.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom2.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom3.setBackgroundResource(R.drawable.background_viptext_unselected)
            viewBottom4.setBackgroundResource(R.drawable.background_viptext_selected)
            viewBottom1.setTextColor(resources.getColor(R.color.white))
            viewBottom2.setTextColor(resources.getColor(R.color.white))
            viewBottom3.setTextColor(resources.getColor(R.color.white))
            viewBottom4.setTextColor(resources.getColor(R.color.vip_red))
            // vipPrice4 maps to index 0.
            price = mList[0].price
            id_2 = mList[0].id
        }
        viewWxPay1.setOnClickListener {
            // Only the flag and icons change here; the choice is read when the order is submitted.
            isWxPay = true
            imWXselect1.setImageResource(R.mipmap.im_selected)
            imAliselect1.setImageResource(R.mipmap.im_unselect)
        }
        viewAliPay1.setOnClickListener {
            isWxPay = false
            imWXselect1.setImageResource(R.mipmap.im_unselect)
            imAliselect1.setImageResource(R.mipmap.im_selected)
        }
        viewSubmitVip.setOnClickListener {
            // Starts the chain: order, then prepay, then SDK.
            getOrderId()
        }

    }

    private fun getOrderId() {
        // Converts the boolean choice into the numeric code the server expects.
        pay_way = if (isWxPay!!) {
            1
        } else {
            2
        }
        AudioClipRepo.vip(SpUtils.get("TAG_TOKEN", ""), id_2!!, pay_way!!).observe(this,
            object : ApiObserver<orderNumBean>() {

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@BuyVipActivity, "订单失败！")
                }

                override fun onSuccess(response: Response<orderNumBean>) {
                    // The server's order_id is converted with toInt(). The branch below reads
                    // isWxPay again at response time.
                    order_id = response.data!!.order_id.toInt()
                    if (isWxPay!!) {
                        weChatPay()
                    } else {
                        aliPay()
                    }
                }

            })
    }

    private fun aliPay() {
        // Asks for Alipay prepay data (code 2) for the order just created.
        AudioClipRepo.prepay2(SpUtils.get("TAG_TOKEN", ""), 2, order_id!!).observe(this,
            object : ApiObserver<wxPayBean>() {

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@BuyVipActivity, "支付失败！")
                }

                override fun onSuccess(response: Response<wxPayBean>) {
                    order_info_Ali = response.data!!.info
                    // payV2 blocks until the Alipay flow ends, so it runs on a new Thread. Its
                    // result map returns to the main thread through mHandler.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this@BuyVipActivity)
                        val result: Map<String, String> = alipay.payV2(order_info_Ali, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    Thread(payRunnable).start()
                }

            })
    }

    private fun weChatPay() {
        // Stops with a toast if WeChat is missing; by then getOrderId has already created the
        // order.
        if (!App.getInstance()!!.mWxApi!!.isWXAppInstalled) {
            ToastUtils.showLongToastCenter(this, "您还未安装微信客户端！")
            return
        }
        // Asks for WeChat prepay data (code 1) for the order just created.
        AudioClipRepo.prepay2(SpUtils.get("TAG_TOKEN", ""), 1, order_id!!).observe(this, object : ApiObserver<wxPayBean>() {
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(this@BuyVipActivity, "支付失败！")
            }

            override fun onSuccess(response: Response<wxPayBean>) {
                mWxPayBean = response.data
                // Copies the prepay fields into a PayReq, turning timestamp into a String, and
                // sends it from a new thread. No result comes back here; success is caught by the
                // LiveDataBus listener.
                val payRunnable = Runnable {
                    val req = PayReq()
                    req.appId = mWxPayBean!!.appid
                    req.partnerId = mWxPayBean!!.partnerid
                    req.prepayId = mWxPayBean!!.prepayid
                    req.packageValue = mWxPayBean!!.`package`
                    req.nonceStr = mWxPayBean!!.noncestr
                    req.timeStamp = mWxPayBean!!.timestamp.toString()
                    req.sign = mWxPayBean!!.sign
                    App.getInstance()!!.mWxApi!!.sendReq(req as BaseReq?)
                }
                Thread(payRunnable).start()
            }

        })
    }

    private fun getLiveDataBus() {
        // Tied to this activity's lifecycle. Any value on "BaseResp_Success" opens the success
        // dialog, whatever its content.
        LiveDataBus.get().with("BaseResp_Success", String::class.java)
            .observe(this) { BuyVipSuccess() }
    }

    private fun BuyVipSuccess() {
        // Confirming posts "1" on "BuyVip_Success" for other screens, then closes the dialog and
        // this activity. The dialog is cancelable by default, so dismissing it another way does
        // neither.
        androidx.appcompat.app.AlertDialog.Builder(this).setTitle("提示：").setMessage("支付成功！")
            .setPositiveButton("确定") { dialog, _ ->
                LiveDataBus.get().with("BuyVip_Success").value = "1"
                dialog.dismiss()
                finish()
            }.show()
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                @Suppress("UNCHECKED_CAST")
                val resultMap = msg.obj as Map<String?, String?>
                // PayResult wraps the raw map returned by payV2.
                val payResult = PayResult(resultMap)
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签

                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                val resultInfo = payResult.result // 同步返回需要验证的信息

                val resultStatus = payResult.resultStatus
                // Only status "9000" counts as success. Other statuses end silently, with no
                // message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    BuyVipSuccess()
                }
            }
        }
    }
}
