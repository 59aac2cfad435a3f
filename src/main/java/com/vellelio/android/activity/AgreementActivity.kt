/*
 * Shows an agreement page in a web view; the title passed in the intent is both displayed and used
 * to choose which page to load.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import com.vellelio.android.R
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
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
        // Only the exact title 隐私协议 selects privacy; any other title, or none, loads service.
        val type = if (intent.getStringExtra("title") == "隐私协议") "privacy" else "service"
        loadWebview(view_webs, type)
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
