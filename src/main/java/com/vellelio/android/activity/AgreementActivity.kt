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
import kotlinx.android.synthetic.main.activity_agreement.*

/**
 *<pre>
 *     Description : 服务协议 / 隐私协议
 *</pre>
 */
class AgreementActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, title: String) {
            val mIntent = Intent(context, AgreementActivity::class.java)
            mIntent.putExtra("title", title)
            context.startActivity(mIntent)
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_agreement
    }

    override fun initData() {
        val type = if (intent.getStringExtra("title") == "隐私协议") "privacy" else "service"
        AudioClipRepo.getWebview(SpUtils.get("TAG_TOKEN", ""), type)
            .observe(this, object : ApiObserver<CommonInfoBean>() {
                override fun onSuccess(response: Response<CommonInfoBean>) {
                    view_webs.loadUrl(response.data!!.info)
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@AgreementActivity, msg)
                }
            })
    }

    override fun initView() {
        StatusBarUtil.setStatusBar(this, false, false)
        view_title.text = intent.getStringExtra("title")
    }

    override fun initClickListener() {
        im_back.setOnClickListener {
            finish()
        }
    }
}
