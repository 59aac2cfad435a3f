/*
 * Shows a backend web page whose type and title come from two open properties, so a subclass
 * changes the page by overriding them. The file also holds loadWebview, a BaseActivity extension
 * that AgreementActivity reuses. It asks the backend for the page of a given type with the saved
 * token and loads the returned address.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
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

    // Read through their getters in initView and initData, so subclass overrides take effect
    // there.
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
        loadWebview(viewWeb, pageType)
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

/** Loads the backend's page of this type (getWebview) into the screen's web view; a failure shows a toast. */
fun BaseActivity.loadWebview(web: WebView, type: String) {
    // Sends the token saved under TAG_TOKEN, or an empty string when none is saved.
    AudioClipRepo.getWebview(SpUtils.get("TAG_TOKEN", ""), type)
        .observe(this, object : ApiObserver<CommonInfoBean>() {
            override fun onSuccess(response: Response<CommonInfoBean>) {
                // The response's info field is used as the address to load; a success without data
                // throws at data!!.
                web.loadUrl(response.data!!.info)
            }

            override fun onFailure(code: Int, msg: String?) {
                // this@loadWebview is the receiving activity, used as the toast context.
                ToastUtils.showLongToastCenter(this@loadWebview, msg)
            }
        })
}
