package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import com.vellelio.android.R
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web_chat.*

/**
 *<pre>
 *     Description : 常见问题
 *</pre>
 */
open class WebLogoActivity : BaseActivity() {

    open val pageTitle = "常见问题"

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
