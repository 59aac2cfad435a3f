/*
 * Shows one goods item loaded by id, lets the user choose WeChat or Alipay, and runs the purchase.
 * A buy click needs a login and then, if no order id came in, creates an order through
 * AudioClipRepo.buy and keeps its id in order_id. weChatPay and aliPay both ask prepay for payment
 * data for that order_id. The Alipay path runs PayTask on a worker thread and posts the result to
 * mHandler on the main thread, while the WeChat path sends a PayReq and waits for a
 * "BaseResp_Success" event on LiveDataBus. Both success paths open OrderDetailsActivity with
 * order_id and close this screen.
 */
package com.vellelio.android.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vellelio.android.R
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.tools.pay.PayResult
import com.vellelio.android.view.ShowBuy_KCDialog
import com.vellelio.video.base.App
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.GoodsDetailBean
import com.solvatec.net.Bean.orderNumBean
import com.solvatec.net.Bean.wxPayBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq

class BuyToolsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, id: Int?, order_id: Int?, name: String?) {
            val bundle = Bundle()
            val intent =
                Intent(context, BuyToolsActivity::class.java)
            bundle.putInt("id", id!!)
            bundle.putString("name", name)
            bundle.putInt("order_id", order_id!!)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Goods id from the launching intent, used both to load the detail and to create the order.
     */
    private var id_2: Int = 0

    //第一次进来订单id为-9999
    private var order_id: Int? = -9999
    /**
     * Payment code sent to buy: 1 when WeChat is selected, 2 for Alipay, the same codes weChatPay
     * and aliPay pass to prepay.
     */
    private var pay_way: Int = 1
    private var name: String? = ""
    private var price: String = ""
    /**
     * Starts true to match the WeChat-first selection and is changed only by the two rows in
     * initView.
     */
    private var isWxPay: Boolean = true
    /**
     * Kept in a field so the worker runnable in weChatPay can read the prepay data after onSuccess
     * returns.
     */
    private var mWxPayBean: wxPayBean? = null
    private var order_info_Ali: String = ""
    private var order_no_Ali: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, false)
    }

    override fun initData() {
        id_2 = intent.getIntExtra("id", 0)
        // A missing extra gives -9999, so the buy click creates a new order instead of paying an
        // existing one.
        order_id = intent.getIntExtra("order_id", -9999)

        name = intent.getStringExtra("name")
        findViewById<TextView>(R.id.viewTitle).text = name
        // Registered before the detail request so a WeChat success event is observed for as long
        // as this activity's lifecycle is active.
        getLiveDataBus()
        AudioClipRepo.getGoodsDetail(SpUtils.get("TAG_TOKEN", ""), id_2)

            .observe(this, object : ApiObserver<GoodsDetailBean>() {
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@BuyToolsActivity, msg)
                }

                override fun onSuccess(response: Response<GoodsDetailBean>?) {
                    // Both price labels show the same value with a ￥ prefix; response and data
                    // must be non-null here.
                    findViewById<TextView>(R.id.viewMoney).text = "￥" + response!!.data!!.price
                    findViewById<TextView>(R.id.bottomMoney).text = "￥" + response.data!!.price
                    findViewById<TextView>(R.id.viewMarketPrice11).text =
                        response.data!!.market_price
                    // Assigning flags replaces any flags the paint already had with strike-through
                    // plus anti-aliasing.
                    findViewById<TextView>(R.id.viewMarketPrice11).paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    findViewById<TextView>(R.id.viewTitle3).text = response.data!!.name
                    findViewById<TextView>(R.id.viewSubname).text = response.data!!.subname

                    // CenterCrop runs before RoundedCorners, so the corners are rounded on the
                    // already cropped image, with a radius of 10 pixels.
                    Glide.with(this@BuyToolsActivity)
                        .load(response.data!!.image)
                        .apply(
                            RequestOptions().transforms(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                        )
                        .into(findViewById<ImageView>(R.id.viewIm1))
                }
            })

    }

    override fun initView() {
        // Both rows only set isWxPay and swap the two check icons; the choice takes effect on the
        // next buy click.
        findViewById<RelativeLayout>(R.id.viewWxPay).setOnClickListener {
            isWxPay = true
            findViewById<ImageView>(R.id.imWXselect).setImageResource(R.mipmap.im_selected)
            findViewById<ImageView>(R.id.imAliselect).setImageResource(R.mipmap.im_unselect)
        }
        findViewById<RelativeLayout>(R.id.viewAliPay).setOnClickListener {
            isWxPay = false
            findViewById<ImageView>(R.id.imWXselect).setImageResource(R.mipmap.im_unselect)
            findViewById<ImageView>(R.id.imAliselect).setImageResource(R.mipmap.im_selected)
        }

    }

    /**
     * Makes back a two-step action: the first press shows ShowBuy_KCDialog and sets this flag, and
     * the second press finishes.
     */
    private var isEdit: Boolean = false

    override fun initClickListener() {
        findViewById<RelativeLayout>(R.id.imBack).setOnClickListener {
            if (isEdit) finish() else {
                ShowBuy_KCDialog(this)
                isEdit = true
            }

        }
        findViewById<TextView>(R.id.viewBuy).setOnClickListener {
            if (CommonUtils.isLogin()) {
                // While order_id is still -9999, getOrderId creates the order and then starts
                // payment itself; otherwise the existing order is paid directly.
                if (order_id == -9999) {
                    getOrderId()
                } else {
                    if (isWxPay) {
                        weChatPay()
                    } else {
                        aliPay()
                    }
                }
            } else {
                // Only opens login; the user has to tap buy again after returning.
                LoginActivity.startActivity(this, false)
            }
        }
    }

    /**
     * Maps the current selection to pay_way, creates the order on the server, and then goes
     * straight on to the matching payment method.
     */
    private fun getOrderId() {
        if (isWxPay) {
            pay_way = 1
        } else {
            pay_way = 2
        }
        AudioClipRepo.buy(
            SpUtils.get("TAG_TOKEN", ""),
            id_2,
            pay_way
        ).observe(this, object : ApiObserver<orderNumBean>() {
            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.showLongToastCenter(this@BuyToolsActivity, msg)
            }

            override fun onSuccess(response: Response<orderNumBean>?) {
                // After this, later clicks skip order creation and reuse this order, even if the
                // user switches payment method.
                order_id = response!!.data!!.order_id.toInt()

                if (isWxPay) {
                    weChatPay()
                } else {
                    aliPay()
                }
            }
        })
    }

    override fun initLayout(): Int {
        return R.layout.activity_buy_tools
    }

    /**
     * Requests Alipay order info for order_id with code 2, then hands that info to the Alipay SDK.
     */
    private fun aliPay() {
        AudioClipRepo.prepay(
            SpUtils.get("TAG_TOKEN", ""),
            2,
            order_id!!
        )
            .observe(this, object : ApiObserver<wxPayBean>() {
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@BuyToolsActivity, "支付失败！")
                }

                override fun onSuccess(response: Response<wxPayBean>?) {


                    order_info_Ali = response!!.data.info
                    // payV2 blocks until the payment UI returns, so it runs off the main thread,
                    // and its result map goes back to the main thread through mHandler tagged with
                    // SDK_PAY_FLAG.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this@BuyToolsActivity)
                        val result: Map<String, String> =
                            alipay.payV2(order_info_Ali, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    // 必须异步调用
                    val payThread = Thread(payRunnable)
                    payThread.start()
                }
            })
    }

    /**
     * Message code that links the worker thread's result to its branch in mHandler.handleMessage.
     */
    private val SDK_PAY_FLAG = 1


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and can show dialogs.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // PayResult wraps the result map so that resultStatus and result can be read
                    // as fields.
                    val payResult =
                        PayResult(msg.obj as Map<String, String>)
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        AlertDialog.Builder(this@BuyToolsActivity)
                            .setTitle("提示：")
                            .setMessage("支付成功！")
                            .setPositiveButton("确定") { dialog, which ->
                                OrderDetailsActivity.startActivity(
                                    this@BuyToolsActivity,
                                    order_id!!,
                                    name
                                )
                                // The details screen is started before this one finishes, so the
                                // user lands on the order rather than the previous screen.
                                dialog.dismiss()
                                finish()
                            }
                            .show()
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                    }
                }
                else -> {
                }
            }
        }
    }

    private fun weChatPay() {
        // Returns before any network call, so no prepay request is made without the client.
        if (!App.getInstance()!!.mWxApi!!.isWXAppInstalled) {
            ToastUtils.showLongToastCenter(this, "您还未安装微信客户端！")
            return
        }
        AudioClipRepo.prepay(
            SpUtils.get("TAG_TOKEN", ""),
            1,
            order_id!!
        )
            .observe(this, object : ApiObserver<wxPayBean>() {
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@BuyToolsActivity, "支付失败！")
                }

                override fun onSuccess(response: Response<wxPayBean>?) {

                    // The response data is stored before the runnable starts, because the runnable
                    // reads the field rather than the response.
                    mWxPayBean = response!!.data
                    val payRunnable = Runnable {
                        val request = PayReq()
                        request.appId = mWxPayBean!!.appid
                        request.partnerId = mWxPayBean!!.partnerid
                        request.prepayId = mWxPayBean!!.prepayid
                        request.packageValue = mWxPayBean!!.`package`
                        request.nonceStr = mWxPayBean!!.noncestr
                        // The numeric timestamp is turned into a string because the PayReq fields
                        // are strings.
                        request.timeStamp = mWxPayBean!!.timestamp.toString()
                        request.sign = mWxPayBean!!.sign
                        // sendReq returns no payment outcome here; this screen reacts only to the
                        // BaseResp_Success event observed in getLiveDataBus.
                        App.getInstance()!!.mWxApi!!.sendReq(request)

                    }
                    // 必须异步调用
                    val payThread = Thread(payRunnable)
                    payThread.start()


                }
            })
    }

    private fun getLiveDataBus() {
        // The posted string is ignored, so any value sent on this key shows the success dialog and
        // then the order details for the current order_id.
        LiveDataBus.get().with("BaseResp_Success", String::class.java).observe(this, {
            AlertDialog.Builder(this@BuyToolsActivity)
                .setTitle("提示：")
                .setMessage("支付成功！")
                .setPositiveButton("确定") { dialog, which ->
                    OrderDetailsActivity.startActivity(
                        this@BuyToolsActivity,
                        order_id!!,
                        name
                    )
                    dialog.dismiss()
                    finish()
                }
                .show()
        })
    }
}
