/*
 * Feedback screen where the user types a description and sends it. The submit click rejects empty
 * input, then SubmitData shows a loading dialog and posts the text with the stored token through
 * AudioClipRepo.setFeedback. On success the form is replaced with a thank-you message and locked.
 * On failure only the button text changes.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.vellelio.android.R
import com.vellelio.android.tools.SpUtils
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.UserBeanItem
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_feedback.*

/**
 *<pre>
 *     Description : 用户反馈界面
 *</pre>
 */
class FeedbackActivity : BaseActivity() {

    companion object {
        /**
         * Lets Java callers write FeedbackActivity.startActivity(context) without going through
         * Companion.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val mIntent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(mIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制为竖屏
        StatusBarUtil.setStatusBar(this,false,false)
    }

    override fun initLayout(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initClickListener() {
        imBack.setOnClickListener {
            finish()
        }
        viewSubmit.setOnClickListener {
            // Only a zero-length field is rejected; a single space counts as text and is
            // submitted.
            if (viewFeed.text.isEmpty()){
                ToastUtils.showLongToastCenterCenter(this, "您还未输入任何描述！")
            }else{
                SubmitData()
            }
        }
    }

    private fun SubmitData(){
        showLoadingDialog("提交中...")
        // toString() turns whatever value SpUtils returns into the string the request takes.
        val token = SpUtils.get("TAG_TOKEN", "")
        AudioClipRepo.setFeedback(token.toString(),viewFeed.text.toString())
            .observe(this, object : ApiObserver<UserBeanItem>() {
                override fun onFailure(code: Int, msg: String?) {
                    hideLoadingDialog()
                    // The input and click handler stay as they were, so the user can press the
                    // button again.
                    viewSubmit.text = "提交失败！请退出后重新提交~"
                }
                override fun onSuccess(response: Response<UserBeanItem>) {
                    tvSay.visibility = View.GONE
                    // The thank-you text overwrites the input. Turning off clicks and focus below
                    // stops the same form from being sent again.
                    viewFeed.setText("谢谢您宝贵的意见!")
                    viewSubmit.text = "提交成功！"
                    viewSubmit.isClickable = false
                    viewFeed.isFocusable = false
                    hideLoadingDialog()
                }
            })
    }


}
