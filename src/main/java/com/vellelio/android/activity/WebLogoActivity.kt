package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import com.vellelio.android.R
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.android.tools.SpUtils
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.CommonInfoBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_web_chat.*

/**
 *<pre>
 *     Description : 常见问题
 *</pre>
 */
open class WebLogoActivity : BaseActivity() {

    open val pageTitle = "常见问题"
    open val pageType = "question"

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WebLogoActivity::class.java))
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_web_chat
    }

    override fun initData() {
        AudioClipRepo.getWebview(SpUtils.get("TAG_TOKEN", ""), pageType)
            .observe(this, object : ApiObserver<CommonInfoBean>() {
                override fun onSuccess(response: Response<CommonInfoBean>) {
                    viewWeb.loadUrl(response.data!!.info)
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@WebLogoActivity, msg)
                }
            })
    }

    override fun initView() {
        StatusBarUtil.setStatusBar(this, false, false)
        viewTitle.text = pageTitle
    }

    override fun initClickListener() {
        imBack.setOnClickListener {
            finish()
        }
    }
}
