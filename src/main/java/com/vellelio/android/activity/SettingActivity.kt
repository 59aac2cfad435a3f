/*
 * Settings screen that ties each row to an action: opening the service or privacy agreement,
 * logging out, deleting the account, checking for an app update, choosing a skin and going back.
 * Logout and account deletion both reset the stored login flags in SpUtils. Both then post "1" on
 * the "LOGIN_OUT" LiveDataBus channel so other screens can react, before opening the login or
 * splash screen and finishing. The update check compares the server's Android version number with
 * the installed version code and shows the update dialog only when the server's number is greater.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import com.king.app.updater.AppUpdater
import com.vellelio.android.R
import com.vellelio.android.tools.CommonUtils
import com.vellelio.android.tools.FileManger
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.view.DelDialog
import com.vellelio.android.view.ShowUpdataDialog
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.UpDataBean
import com.solvatec.net.Bean.UserBeanItem
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.LiveDataBus
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        StatusBarUtil.setStatusBar(this,false,false)
    }

    override fun initLayout(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initClickListener() {
        viewFW.setOnClickListener {
            AgreementActivity.startActivity(this,"服务协议")
        }
        viewYs.setOnClickListener {
            AgreementActivity.startActivity(this,"隐私协议")
        }
        viewTc.setOnClickListener {
            // Logout is purely local: it clears the stored token, login status and VIP level
            // without any server call, then opens the login screen and closes this one.
            SpUtils.put("LoginSatus", "UserNotLogin")
            SpUtils.put("TAG_TOKEN", "")
            SpUtils.put("VIP_LEVEL_SATUSL",0)
            LiveDataBus.get().with("LOGIN_OUT").value = "1"
            ToastUtils.showLongToastCenterCenter(this,"已退出登录！")
            LoginActivity.startActivity(this,true)
            finish()
        }
        viexExit.setOnClickListener {  // 注销账户
            // 判断是否登录
            if (CommonUtils.isLogin()){

                DelDialog.show(this,"注销账户"){
                    // The deletion request is made inside the dialog's callback and sends the
                    // stored token.
                    AudioClipRepo.delSet(SpUtils.get("TAG_TOKEN","")).observe(this, object : ApiObserver<UserBeanItem?>() {
                        override fun onFailure(code: Int, msg: String?) {
                            ToastUtils.showLongToastCenterCenter(this@SettingActivity, "网络/登录状态异常，请保持网络连接，'退出登录’->重新‘登录’后再试！")
                        }

                        override fun onSuccess(resp: Response<UserBeanItem?>) {
                            // Only the login status and VIP level are reset here; the stored token
                            // is not overwritten, unlike in logout.
                            SpUtils.put("LoginSatus", "UserNotLogin")
                            SpUtils.put("VIP_LEVEL_SATUSL",0)

                            // 通知其他页面已退出登录
                            LiveDataBus.get().with("LOGIN_OUT").value = "1"

                            ToastUtils.showLongToastCenterCenter(this@SettingActivity, "已注销账户！")

                            // These flags are stored for later screens to read before the splash
                            // screen is opened with true and this screen finishes.
                            SpUtils.put("FIRST_COME_APP",true)
                            SpUtils.put("ACCOUNT_CANCEL",true)

                            SplashActivity.startActivity(this@SettingActivity,true)
                            finish()
                        }
                    })
                }

            }else{
                SplashActivity.startActivity(this,false)
            }
        }
        imBack.setOnClickListener {
            finish()
        }

        viewBb.setOnClickListener {
            AudioClipRepo.getVersion().observe(this, object : ApiObserver<UpDataBean?>() {
                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@SettingActivity, msg)
                }

                override fun onSuccess(resp: Response<UpDataBean?>) {
                    // 对比版本
                    if (resp.data!!.an_version>  FileManger.getVersionCode(this@SettingActivity)){
                        val handler  = Handler()
                        // The dialog is shown 200 ms later through a Handler bound to the current
                        // thread's looper.
                        handler.postDelayed({showUpData(resp.data!!)},200)
                    }else{
                        ToastUtils.showLongToastCenterCenter(this@SettingActivity,"暂无新版本！")
                    }
                }
            })
        }

        chgSkin.setOnClickListener {
            SkinActivity.startActivity(this, R.drawable.icon_check_btn_f);
        }
    }

    // Creates the update dialog with the server's description; its click listener starts
    // AppUpdater on the download link and shows a toast saying the upgrade runs in the background.
    fun showUpData(bean: UpDataBean?) {
        ShowUpdataDialog(
            this,
            bean!!.an_desc,
            ShowUpdataDialog.OnDiaClickListener {
                AppUpdater(this,bean.an_download_link).start()
                ToastUtils.showLongToastCenter(this,"后台升级中！")
            })
    }


    companion object{
        @JvmStatic
        fun startActivity(context: Context){
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
