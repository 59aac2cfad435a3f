/*
 * Signs a user in from the account and password fields and, once the login call succeeds, stores
 * the returned token and login flags, then moves to the main screen. A submit click checks both
 * fields and calls SubmitData, which shows a loading dialog and observes the repository's login
 * result, tied to this activity's lifecycle. On success, a step delayed by 1000 ms saves the
 * values, hides the dialog and calls delayIntent. That method opens MainActivity 500 ms later and
 * finishes this screen, so about 1.5 s pass after the response arrives. On failure, only a toast
 * is shown and the dialog is hidden.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.vellelio.android.MainActivity
import com.vellelio.android.R
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.LoginBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_zhang_hao.*

class ZhangHaoActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ZhangHaoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this, false, false)
    }

    override fun initLayout(): Int {
        return R.layout.activity_zhang_hao
    }

    override fun initClickListener() {
        imBack.setOnClickListener { finish() }
        // The account field is checked before the password, so with both empty only the account
        // message appears; any non-empty text, including spaces, passes through to SubmitData.
        viewSubmit.setOnClickListener {
            if (viewFeed.text.isEmpty()) {
                ToastUtils.showLongToastCenterCenter(this, "账号不能为空！")
            } else if (viewFeedmm.text.isEmpty()) {
                ToastUtils.showLongToastCenterCenter(this, "密码不能为空！")
            } else {
                SubmitData()
            }
        }
    }

    /**
     * 登录
     */
    private fun SubmitData() {
        showLoadingDialog("登录中...")
        AudioClipRepo.login(
            viewFeed.text.toString(),
            viewFeedmm.text.toString()
        )
            .observe(this, object : ApiObserver<LoginBean?>() {
                override fun onSuccess(response: Response<LoginBean?>) {
                    // The dialog text changes here, but the dialog stays up through the 1000 ms
                    // delay and is hidden only inside the posted block.
                    showLoadingDialog("正在验证中...")
                    Handler().postDelayed({
                        ToastUtils.showLongToastCenter(this@ZhangHaoActivity, "登录成功")
                        SpUtils.put("TAG_TOKEN", response.data!!.token)
                        // These flags are written together with the token, so later reads see a
                        // logged-in, non-first-run, not-cancelled state.
                        SpUtils.put("FIRST_COME_APP", false)
                        SpUtils.put("ACCOUNT_CANCEL", false)
                        SpUtils.put("LoginSatus", "UserIsLogin")
                        hideLoadingDialog()
                        delayIntent(500)
                    }, 1000)
                }

                override fun onFailure(code: Int, msg: String) {
                    // No retry is made; the fields keep their text, so the user can submit again.
                    ToastUtils.showLongToastCenter(this@ZhangHaoActivity, "登录失败")
                    hideLoadingDialog()
                }
            })
    }


    /**
     * 跳转首页
     */
    private fun delayIntent(longSec: Long) {
        // The block runs on the current thread's looper after longSec ms, and finishing after the
        // start removes this screen from the back stack.
        Handler().postDelayed({
            val i = Intent(this, MainActivity::class.java)
            startActivity(i)
            finish()
        }, longSec)

    }


    override fun initData() {


    }

    override fun initView() {
    }
}
