/*
 * Loads one article by the id in its intent and renders the returned HTML in the web view under
 * the intent's title. A failure shows the backend message as a toast. The request is observed with
 * this activity as lifecycle owner, so results are delivered only while it is at least started.
 */
package com.vellelio.android.activity

import android.content.Context
import android.content.Intent
import com.vellelio.android.R
import com.vellelio.android.tools.StatusBarUtil
import com.vellelio.video.base.BaseActivity
import com.solvatec.net.AudioClipRepo
import com.solvatec.net.Bean.ArticleBean
import com.solvatec.net.net.ApiObserver
import com.solvatec.net.net.Response
import com.brameza.core.tools.ToastUtils
import kotlinx.android.synthetic.main.activity_web_chat.*

/**
 *<pre>
 *     Description : 教程文章
 *</pre>
 */
class ArticleActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, title: String, id: Int) {
            val mIntent = Intent(context, ArticleActivity::class.java)
            mIntent.putExtra("title", title)
            mIntent.putExtra("id", id)
            context.startActivity(mIntent)
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_web_chat
    }

    override fun initData() {
        // A missing id falls back to 0 and is still requested.
        AudioClipRepo.getArticleInfo(intent.getIntExtra("id", 0))
            .observe(this, object : ApiObserver<ArticleBean>() {
                override fun onSuccess(response: Response<ArticleBean>) {
                    // data!! throws a NullPointerException when a successful response carries no
                    // data.
                    viewWeb.loadDataWithBaseURL(null, response.data!!.content, "text/html", "utf-8", null)
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showLongToastCenter(this@ArticleActivity, msg)
                }
            })
    }

    override fun initView() {
        StatusBarUtil.setStatusBar(this, false, false)
        viewTitle.text = intent.getStringExtra("title")
    }

    override fun initClickListener() {
        imBack.setOnClickListener {
            finish()
        }
    }
}
