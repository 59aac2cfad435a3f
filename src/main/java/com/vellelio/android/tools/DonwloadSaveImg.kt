/*
 * Saves an image from a URL on a background thread into the image folder and asks the media
 * scanner to index the file. It then posts a success or failure toast to the main thread. An empty
 * URL gets a toast without starting the thread.
 */
package com.vellelio.android.tools

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import com.brameza.core.tools.FileUtils
import com.brameza.core.tools.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * 下载网络图片保存到相册（Constants.PATH_IMAGE 并通知媒体库）。
 */
object DonwloadSaveImg {
    @JvmStatic
    fun donwloadImg(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            ToastUtils.showLongToastCenter(context, "图片地址为空！")
            return
        }
        val main = Handler(Looper.getMainLooper())
        Thread {
            val ok = try {
                FileUtils.bFolder(Constants.PATH_IMAGE)
                // Passes the last path segment, with any query string removed, to getFormatName.
                val ext = FileManger.getFormatName(url.substringAfterLast('/').substringBefore('?'))
                // A result of one to four characters becomes the extension; an empty or longer
                // result falls back to jpg.
                val file = File(FileManger.getSavePath("." + (if (ext.length in 1..4) ext else "jpg"), "", Constants.PATH_IMAGE))
                URL(url).openStream().use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                MediaScannerConnection.scanFile(context.applicationContext, arrayOf(file.absolutePath), null, null)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            main.post { ToastUtils.showLongToastCenter(context, if (ok) "图片已保存至相册！" else "图片保存失败！") }
        }.start()
    }
}
