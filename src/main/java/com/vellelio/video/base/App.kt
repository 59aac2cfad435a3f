/*
 * Application subclass that keeps a static reference to itself and the selected skin drawable, and
 * at start-up initialises GDTADManager and GlobalSetting and registers the app through an IWXAPI
 * handle. The instance is set only in onCreate, so getInstance returns null before then. A
 * broadcast receiver registers the app again each time the refresh broadcast arrives.
 */
package com.vellelio.video.base

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.vellelio.android.R
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.managers.setting.GlobalSetting
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class App : Application() {
    
    val SKIN_BLACK = R.drawable.icon_check_btn_t
    val SKIN_ORG = R.drawable.icon_check_btn_t_org
    /**
     * Holds a drawable resource id, and onCreate resets it to SKIN_BLACK.
     */
    var skinType: Int? = SKIN_BLACK
    fun setSkin(skin: Int) {
        skinType = skin
    }

    fun setSkinOrg() {
        skinType = SKIN_ORG
    }

    fun setSkinBlack() {
        skinType = SKIN_BLACK
    }

    companion object{
        private var instance: App? = null
       
        @Synchronized
        fun getInstance(): App? {
            return instance
        }
    }
    
    var mWxApi: IWXAPI? = null


    override fun onCreate() {
        super.onCreate()
        instance=this
        setSkinBlack()
        GDTADManager.getInstance().initWith(instance, "YOUR_GDT_APP_ID")
        GlobalSetting.setChannel(1) // 设置渠道号
        GlobalSetting.setEnableMediationTool(true)
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        // 将应用的appId注册到微信
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
        //监听微信刷新广播并重新注册到微信
        registerReceiver(object : BroadcastReceiver() {
            // This uses the same mWxApi that onCreate creates, which is assigned before this
            // receiver is registered.
            override fun onReceive(context: Context, intent: Intent) {
                // 将该app注册到微信
                mWxApi!!.registerApp("YOUR_WX_APP_ID")
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))

    }
}
