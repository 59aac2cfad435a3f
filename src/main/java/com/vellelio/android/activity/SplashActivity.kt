/*
 * The splash screen picks a first-run path or a returning-user path from a stored flag. On first
 * run it shows a privacy dialog. Agreeing reveals the login panel and asks for storage
 * permissions, which create the app folders. WeChat login sends an auth request, and a code that
 * arrives on the LiveDataBus "WX_CODE" channel is exchanged through AudioClipRepo.wx_login.
 * Success stores the token and flags, then opens MainActivity. Returning users get a splash ad or
 * a fixed delay before MainActivity.
 */
package com.vellelio.android.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.vellelio.android.MainActivity
import com.vellelio.android.R
import com.vellelio.android.base.ScreenBaseActivity
import com.vellelio.android.tools.ActivityManager
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.Constants
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.ShowSecrecyDialog
import com.vellelio.video.base.App
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.LoginBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.FileUtils
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.tencent.mm.opensdk.modelmsg.SendAuth

class SplashActivity : ScreenBaseActivity() {
    /**
     * Gates the login button. It starts true and nothing in this class assigns it, so the login
     * click always goes ahead.
     */
    private var isTongYi = true
    private var mLoginSatus = "UserNotLogin"
    /**
     * Ad-load callback that receives a time value; its body is empty, so it has no effect here.
     */
    override fun onADLoaded(time: Long) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置Activity全面使用竖向 横向开发时可以注释掉
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, true)
    }

    override fun initData() {
        // Defaults to true when the key was never written, so a fresh install takes the first-run
        // branch. Only the login success callback below writes false, so every launch before a
        // successful login shows the dialog again.
        val isFirstCome = SpUtils.get(Constants.FIRST_COME_APP, true)
        if (isFirstCome) {
            // No ad runs on the first-run path, so the skip control is hidden.
            findViewById<Button>(R.id.skip_container).visibility = View.GONE
            ShowSecrecyDialog(this, object : ShowSecrecyDialog.OnClickListener {
                override fun OnAgreen() {
                    findViewById<LinearLayout>(R.id.viewLoginIn).visibility = View.VISIBLE
                    //权限读取
                    getPermissions()
                }

                override fun OnUnAgreen() {
                    // If ACCOUNT_CANCEL is true, every activity tracked by ActivityManager is
                    // finished; otherwise only this one is, and a missing key counts as false.
                    val b = SpUtils.get("ACCOUNT_CANCEL", false)
                    if (b == true) {
                        ActivityManager.getInstance().finishAllActivity()
                    } else {
                        finish()
                    }
                }
            })
        } else {
            // Returning user: swap the background, hide the login panel and slogan, then go
            // straight to the ad or the delay.
            findViewById<CoordinatorLayout>(R.id.viewALL).background = getDrawable(R.drawable.background_splash_1)
            findViewById<LinearLayout>(R.id.viewLoginIn).visibility = View.GONE
            findViewById<ImageView>(R.id.viewSlogan).visibility = View.GONE
            ShowAd()
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        getLiveDataBus()
    }

    override fun initClickListener() {
        findViewById<TextView>(R.id.viewTuiChu).setOnClickListener {
            // Same exit rule as the dialog's decline handler.
            val b = SpUtils.get("ACCOUNT_CANCEL", false)
            if (b == true) {
                ActivityManager.getInstance().finishAllActivity()
            } else {
                finish()
            }
        }
        findViewById<RelativeLayout>(R.id.viewLogin).setOnClickListener {
            if (isTongYi){
                ToastUtils.showLongToastCenter(this,"登录")
                LoginWeChat()
            }else{
                ToastUtils.showLongToastCenter(this,"请先查看协议，并同意后方可使用！")
            }
        }
        findViewById<RelativeLayout>(R.id.viewLoginZH).setOnClickListener {
            ZhangHaoActivity.startActivity(this)
        }
    }

    private fun LoginWeChat() {
        // Both `!!` throw a NullPointerException if the App instance or its WeChat API object is
        // null.
        val mWxApi = App.getInstance()!!.mWxApi

        //判断是否安装了微信客户端， isWXAppInstalled 是微信认证sdk自带的方法
        if (!mWxApi!!.isWXAppInstalled) {
            //提醒用户没有按照微信客户端
            ToastUtils.showLongToastCenter(this, "您还未安装微信客户端！")
            // Without the client, no request is sent and the user stays on this screen.
            return
        }
        // The state value travels with the request and comes back in the auth response.
        val req = SendAuth.Req()
        //授权读取用户信息
        req.scope = "snsapi_userinfo"
        //自定义信息
        req.state = "diandi_wx_login"
        //向微信发送请求
        App.getInstance()!!.mWxApi!!.sendReq(req)
    }

    private fun ShowAd() {
        // When IsShow_ByTime returns true, the ad loads into splash_container with skip_container
        // as its skip view and this activity as the listener. Otherwise MainActivity opens after
        // 1500 ms.
        if (CommonUtils.IsShow_ByTime()) {
            Load_Gdt_ADA(
                this,
                findViewById<ViewGroup>(R.id.splash_container), findViewById<View>(R.id.skip_container),
                "YOUR_GDT_SPLASH_POS_ID",
                this, 0
            )
        } else {
            delayIntent(1500)
        }
    }

    private fun getPermissions() {
        // Folders are created only when every permission is granted. On any denial nothing
        // happens, and the login panel is already visible either way.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.INTERNET
            )
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    FileUtils.bFolder(Constants.PATH_APP)
                    FileUtils.bFolder(Constants.PATH_VIDEO)
                    FileUtils.bFolder(Constants.PATH_AUDIO)
                    FileUtils.bFolder(Constants.PATH_IMAGE)
                    FileUtils.bFolder(Constants.PATH_FILE)
                    FileUtils.bFolder(Constants.PATH_TEMPORARY)
                    FileUtils.bFolder(Constants.PATH_APPDATA)
                }
            }
    }

    private fun getPermissions2() {
        // Same permission request and folder creation as getPermissions.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.INTERNET
            )
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    FileUtils.bFolder(Constants.PATH_APP)
                    FileUtils.bFolder(Constants.PATH_VIDEO)
                    FileUtils.bFolder(Constants.PATH_AUDIO)
                    FileUtils.bFolder(Constants.PATH_IMAGE)
                    FileUtils.bFolder(Constants.PATH_FILE)
                    FileUtils.bFolder(Constants.PATH_TEMPORARY)
                    FileUtils.bFolder(Constants.PATH_APPDATA)
                }
            }
    }

    internal fun delayIntent(longSec: Long) {
        // The no-argument Handler posts to the calling thread's looper. Calling finish after
        // startActivity removes the splash from the back stack, so Back does not return to it.
        Handler().postDelayed({
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }, longSec)
    }

    private fun getLiveDataBus() {
        // Observed with this activity as owner. Each code received starts its own wx_login call,
        // with a loading dialog shown first.
        LiveDataBus.get()
            .with("WX_CODE", String::class.java)
            .observe(this, Observer{ code ->
                showLoadingDialog("正在登录中...")
                AudioClipRepo.wx_login(code).observe(this, object :
                    ApiObserver<LoginBean?>() {
                    // On failure the loading dialog is hidden and the user stays here, so another
                    // login attempt can be made.
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtils.showLongToastCenter(this@SplashActivity, "登录失败")
                        hideLoadingDialog()
                    }

                    override fun onSuccess(r: Response<LoginBean?>) {
                        // A second loading message stays up for a fixed 1000 ms wait before the
                        // results are saved.
                        showLoadingDialog("正在验证中...")
                        val handler = Handler()
                        handler.postDelayed({
                            ToastUtils.showLongToastCenter(this@SplashActivity, "登录成功")
                            // `r.data!!` throws if a success response carries no data.
                            SpUtils.put("TAG_TOKEN", r.data!!.token)
                            // Writing false here sends the next launch down the returning-user ad
                            // branch. ACCOUNT_CANCEL false makes the exit button finish only this
                            // activity.
                            SpUtils.put(Constants.FIRST_COME_APP, false)
                            SpUtils.put("ACCOUNT_CANCEL", false)
                            SpUtils.put("LoginSatus", "UserIsLogin")
                            hideLoadingDialog()
                            // Timing example: 1000 ms wait plus 500 ms delay, so MainActivity
                            // opens about 1.5 s after the success callback.
                            delayIntent(500)
                        }, 1000)
                    }
                })
            })
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, b: Boolean?) {
            val bundle = Bundle()
            val intent = Intent(context, SplashActivity::class.java)
            bundle.putBoolean("type", b!!)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
