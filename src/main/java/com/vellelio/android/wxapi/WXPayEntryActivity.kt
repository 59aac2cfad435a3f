/*
 * Activity that passes WeChat pay callback intents to the app's WeChat API object with itself as
 * handler, and finishes right after onCreate.
 */
package com.vellelio.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.vellelio.video.base.App
import com.brameza.core.tools.LiveDataBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付回调：支付成功发 BaseResp_Success
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance()!!.mWxApi!!.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        App.getInstance()!!.mWxApi!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Failed, cancelled and non-payment responses are ignored, so BaseResp_Success only ever
        // carries successes, posted as "1". A null resp fails the type check.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveDataBus.get().with("BaseResp_Success").value = "1"
        }
    }
}
