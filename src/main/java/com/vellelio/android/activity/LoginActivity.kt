/*
 * Presents a login screen that starts WeChat authorization and then waits for the authorization
 * code to arrive on the "WX_CODE" LiveDataBus channel. The code is passed to
 * AudioClipRepo.wx_login, and on success the returned LoginBean fields are saved through SpUtils.
 * It then posts "LOGIN_SUCCESS" and opens MainActivity. The "type" extra set by startActivity
 * decides whether the exit view and the back key close only this screen or, after a second press
 * within two seconds, every activity through ActivityManager.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.RelativeLayout
import android.widget.TextView
import com.vellelio.android.MainActivity
import com.vellelio.android.R
import com.vellelio.android.tools.ActivityManager
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.App
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.LoginBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth

class LoginActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, b: Boolean?) {
            val bundle = Bundle()
            val intent = Intent(context, LoginActivity::class.java)
            bundle.putBoolean("type", b!!)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Becomes true on the first exit press and is cleared 2000 ms later; a press while it is true
     * finishes all activities.
     */
    private var mIsExit = false
    /**
     * Read from the "type" extra; it is false when the extra is absent, and then an exit press
     * just finishes this screen.
     */
    private var mIsExitALL = false

    override fun initView() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.setStatusBar(this, false, true)
    }

    override fun initData() {
        getLiveDataBus()
        mIsExitALL = intent.getBooleanExtra("type", false)
    }

    override fun initClickListener() {
        findViewById<TextView>(R.id.viewTuiChu).setOnClickListener {
            if (mIsExitALL) {
                if (mIsExit) {
                    ActivityManager.getInstance().finishAllActivity()
                } else {
                    ToastUtils.showShortToast(this, "再按一次退出")
                    mIsExit = true
                    // For example, a press at 0 s shows the toast and a press at 1.5 s finishes
                    // all activities, but a press at 2.5 s shows the toast again because the
                    // delayed reset has already run.
                    Handler().postDelayed({ mIsExit = false }, 2000)
                }
            } else {
                finish()
            }
        }
        findViewById<RelativeLayout>(R.id.viewLogin).setOnClickListener { Login() }
        findViewById<RelativeLayout>(R.id.viewLoginzh).setOnClickListener { ZhangHaoActivity.startActivity(this) }
    }

    private fun Login() {
        // When WeChat is not installed, no request is sent and only a toast is shown.
        if (App.getInstance()!!.mWxApi!!.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "diandi_wx_login"
            App.getInstance()!!.mWxApi!!.sendReq(req)
        } else {
            ToastUtils.showLongToastCenter(this, "您还未安装微信客户端！")

        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_login
    }

    private fun getLiveDataBus() {
        // 注册订阅者
        LiveDataBus.get()!!.with("WX_CODE", String::class.java).observe(this, {
            showLoadingDialog("正在登录中...")
            AudioClipRepo.wx_login(it).observe(this, object : ApiObserver<LoginBean>() {
                override fun onSuccess(response: Response<LoginBean>) {
                    showLoadingDialog("正在验证中...")
                    val handler = Handler()
                    // The results are stored only after a 1000 ms delay, while the verifying
                    // dialog is shown.
                    handler.postDelayed({

                        ToastUtils.showLongToastCenter(this@LoginActivity, "登录成功")
                        SpUtils.put("TAG_TOKEN", response.data!!.token)
                        // An isvip value of 1 saves "UserIsVip" and any other value saves
                        // "UserIsLogin".
                        if (response.data!!.isvip == 1) {
                            SpUtils.put("LoginSatus", "UserIsVip")
                        } else {
                            SpUtils.put("LoginSatus", "UserIsLogin")
                        }
                        SpUtils.put("USER_K_NICKNAME", response.data!!.nickname)
                        SpUtils.put("USER_AVATAR", response.data!!.avatar)
                        SpUtils.put("USER_EXPIRE", response.data!!.expire)
                        SpUtils.put("USER_LEVELNAME", response.data!!.levelname)
                        SpUtils.put("VIP_LEVEL_SATUSL", response.data!!.level)
                        LiveDataBus.get()!!.with("LOGIN_SUCCESS")?.value = "1"
                        hideLoadingDialog()
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                        finish()
                    }, 1000)
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@LoginActivity, "登录失败")
                    hideLoadingDialog()

                }

            })

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key event is handled, so holding the key down does not count as
            // repeated presses.
            if (event.repeatCount == 0) {
                if (mIsExitALL) {
                    if (mIsExit) {
                        ActivityManager.getInstance().finishAllActivity()
                    } else {
                        ToastUtils.showShortToast(this, "再按一次退出")
                        mIsExit = true
                        Handler().postDelayed({ mIsExit = false }, 2000)
                    }
                } else {
                    finish()
                }
            }
        }
        // Returns false for every key, including back.
        return false
    }
}
