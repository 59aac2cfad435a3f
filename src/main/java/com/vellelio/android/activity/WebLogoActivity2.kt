package com.vellelio.android.activity

import android.content.Context
import android.content.Intent

/**
 *<pre>
 *     Description : 去水印教程 (the same page as WebLogoActivity, under its own title)
 *</pre>
 */
class WebLogoActivity2 : WebLogoActivity() {

    override val pageTitle = "去水印教程"
    override val pageType = "course"

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WebLogoActivity2::class.java))
        }
    }
}
