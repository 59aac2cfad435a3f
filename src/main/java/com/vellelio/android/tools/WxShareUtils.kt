/*
 * Builds a web page share with a title, a description and a thumbnail downloaded from an image
 * URL, and sends it through the app's shared WeChat API object to a chat or to the moments feed.
 * The thumbnail is fetched and recompressed on the calling thread before the request is sent. If
 * the API object is missing, the method returns before any download.
 */
package com.vellelio.android.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.vellelio.video.base.App
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * 微信网页分享。会同步下载缩略图，须在子线程调用。
 */
object WxShareUtils {
    private const val THUMB_SIZE = 120

    /** @param scene 0 分享给好友，1 分享到朋友圈 */
    @JvmStatic
    fun shareWeb(context: Context?, url: String?, title: String?, desc: String?, imageUrl: String?, scene: Int) {
        val api = App.getInstance()?.mWxApi ?: return
        val msg = WXMediaMessage(WXWebpageObject(url))
        msg.title = title
        msg.description = desc
        msg.thumbData = thumb(imageUrl)
        val req = SendMessageToWX.Req()
        // The millisecond timestamp makes the transaction value differ from call to call.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = msg
        // Any scene value other than 1, not only 0, sends to a single chat.
        req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /** 下载分享图并压成微信缩略图（不超过 32K），失败时不带缩略图 */
    private fun thumb(imageUrl: String?): ByteArray? {
        if (imageUrl.isNullOrEmpty()) return null
        return try {
            val bmp = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) } ?: return null
            // Scaled to a 120 by 120 square whatever the source aspect ratio, so non-square images
            // are stretched.
            val scaled = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
            var quality = 90
            var bytes: ByteArray
            do {
                val out = ByteArrayOutputStream()
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
                bytes = out.toByteArray()
                quality -= 10
            } while (bytes.size > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10)
            bytes
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
