/*
 * Activity that receives WeChat callback intents and passes them to the app's WeChat API object
 * with itself as handler. Only successful responses are forwarded: a login authorization code is
 * posted to the WX_CODE channel, and a completed message send posts "1" to WX_SHARE.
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
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调：登录授权码发 WX_CODE，分享成功发 WX_SHARE
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance()!!.mWxApi!!.handleIntent(intent, this)
        // Finished right after handling, so it does not remain in the back stack.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored so that getIntent returns the newest intent.
        setIntent(intent)
        App.getInstance()!!.mWxApi!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp == null || resp.errCode != BaseResp.ErrCode.ERR_OK) return
        // Auth is checked first; a successful response of any other type, apart from a message
        // send, is dropped.
        if (resp is SendAuth.Resp) {
            LiveDataBus.get().with("WX_CODE").value = resp.code
        } else if (resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            LiveDataBus.get().with("WX_SHARE").value = "1"
        }
    }
}
