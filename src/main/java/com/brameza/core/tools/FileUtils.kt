/*
 * Provides static file helpers for creating folders, renaming, deleting, parsing names and
 * extensions, reading media metadata, and removing MediaStore rows. Every helper is independent
 * and takes plain path strings, and none shares state. getMediaInfo reads size and timestamp from
 * the file before handing its descriptor to MediaMetadataRetriever. The three MediaStore methods
 * match by exact path on API 28 and above, and by path prefix below it.
 */
package com.brameza.core.tools

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.brameza.core.bean._MediaInfo
import java.io.File
import java.io.FileInputStream

object FileUtils {
    /**
     * Returns true whenever the path already exists, even if it is a regular file, and otherwise
     * returns the result of mkdirs.
     */
    fun bFolder(strFolder: String): Boolean {
        val file = File(strFolder)
        return if (!file.exists()) {
            if (file.mkdirs()) {
                true
            } else {
                false
            }
        } else {
            true
        }
    }

    fun renameFile(oldPath: String, newPath: String): Boolean {
        val oldf = File(oldPath)
        val newf = File(newPath)
        // Returns false on failure instead of throwing.
        return oldf.renameTo(newf)
    }

    /**
     * 删除文件
     */
    fun deleteSingleFile(filePathName: String): Boolean {
        var result: Boolean
        val file = File(filePathName)
        // Directories are refused here, so a directory path yields false.
        if (file.exists() && file.isFile) {
            if (file.delete()) {
                result = true
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePathName + "成功！")
            } else {
                result = false
                Log.e("--Method--", "删除单个文件" + filePathName + "失败！")
            }
        } else {
            result = false
            Log.e("--Method--", "删除单个文件失败：" + filePathName + "不存在！")
        }
        return result
    }

    /**
     * 删除目录下所有文件
     */
    fun deleteDirWihtFile(dirpATH: String) {
        val dir = File(dirpATH)
        if (!dir.exists() || !dir.isDirectory()) return  // 不存在
        // Recursion clears files at every depth, but the directories themselves are left in place.
        for (file in dir.listFiles()) {
            if (file.isFile()) file.delete() // 删除所有文件
            else if (file.isDirectory()) deleteDirWihtFile(file.getPath())// 递规的方式删除文件夹
        }
    }

    /**
     * Returns the text between the last slash and the last dot, so "/sdcard/a/song.mp3" gives
     * "song". It returns "" when there is no slash, as in "song.mp3", or when the last dot comes
     * before the last slash.
     */
    fun getFileName(pathandname: String): String {
        var start = pathandname.lastIndexOf("/")
        val end = pathandname.lastIndexOf(".")
        if (start != -1 && end > start) {
            return pathandname.substring(start + 1, end)
        } else {
            return ""
        }
    }

    /**
     * Returns the segment after the last dot, so " clip.tar.gz " gives "gz" and "readme" gives "".
     */
    fun getFormatName(fileName: String): String {
        val trimmed = fileName.trim { it <= ' ' }
        val split: List<String> = trimmed.split("\\.".toRegex())
        if (split.size >= 2) {
            return split[split.size - 1]
        }
        return ""
    }

    fun getMediaInfo(path: String): _MediaInfo? {
        val mediaInfo = _MediaInfo()
        val file = File(path.trim { it <= ' ' })
        val date = file.lastModified()
        val name = file.name
        val size = file.length()
        // A missing file reports length 0, so it returns null here before the retriever is
        // created.
        if (size < 1) return null
        val mmr = MediaMetadataRetriever()
        try {
            var file = File(path)
            if (!file.exists())
                file.mkdirs()
            FileInputStream(file).use { mmr.setDataSource(it.fd) }
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            val stringDuration =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A file with no duration tag throws here, and the catch turns that into a null
            // result. The duration is in milliseconds.
            val duration = stringDuration!!.toLong()
            mediaInfo.title = name
            mediaInfo.displayName = name
            mediaInfo.duration = duration
            mediaInfo.size = size
            mediaInfo.url = path
            mediaInfo.lastModified =date
        } catch (e: Exception) {
            return null
        } finally {
            // Runs on both the success path and the null return from catch, so the retriever is
            // always released.
            mmr.release()
        }
        return mediaInfo
    }

    /**
     * Removes only the MediaStore row and does not touch the file on disk.
     */
    fun updateFileFromDatabase_Audio(context: Context, filepath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "_data=?",
                arrayOf(filepath)
            )
        } else {
            // The LIKE prefix match also removes rows for every path that starts with filepath,
            // such as a folder's contents.
            context.contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "_data like ?",
                arrayOf(filepath + "%")
            )
        }
    }

    /**
     * Works the same way as the audio variant, but against the video table.
     */
    fun updateFileFromDatabase_Video(context: Context, filepath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "_data=?",
                arrayOf(filepath)
            )
        } else {
            context.contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "_data like ?",
                arrayOf(filepath + "%")
            )
        }
    }

    /**
     * Works the same way as the audio variant, but against the images table.
     */
    fun updateFileFromDatabase_Image(context: Context, filepath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.contentResolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "_data=?",
                arrayOf(filepath)
            )
        } else {
            context.contentResolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "_data like ?",
                arrayOf(filepath + "%")
            )
        }
    }
}
