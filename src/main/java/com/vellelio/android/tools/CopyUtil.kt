/*
 * Reads the clipboard's first item as text, and pulls the first http or https link out of a block
 * of text.
 */
package com.vellelio.android.tools

import android.content.ClipboardManager
import android.content.Context
import com.vellelio.video.base.App
import java.util.regex.Pattern

/**
 * 剪切板文字与分享文案中的链接。
 */
object CopyUtil {
    /**
     * The final character excludes punctuation such as . , ; : ! and ?, so a link followed by a
     * period or comma ends before it.
     */
    private val URL_PATTERN = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]")

    /** 剪切板中的文字，没有时为空串 */
    @JvmStatic
    fun getJianQieBan(): String {
        // A missing app, clipboard service, clip or item each yield an empty string rather than
        // null.
        val app = App.getInstance() ?: return ""
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val clip = cm.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(app)?.toString() ?: ""
    }

    /** 从分享文案（如“复制打开抖音… https://v.douyin.com/xxx/ …”）中取出链接，没有链接时原样返回 */
    @JvmStatic
    fun getCompleteUrl(text: String): String {
        val m = URL_PATTERN.matcher(text)
        return if (m.find()) m.group() else text
    }
}
