/*
 * Reads video and audio entries from the Android MediaStore and turns each row into a _MediaInfo,
 * newest-modified first. getVideoList scans every external video, while getVideos and getAudios
 * keep only rows whose DATA path starts with a given prefix. Every reader drops rows with a
 * non-positive size or duration. The video readers also drop rows whose file is gone from disk,
 * using isExists. DATE_MODIFIED is stored in seconds, so each reader multiplies it by 1000 to get
 * milliseconds.
 */
package com.brameza.core.tools

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.brameza.core.bean._MediaInfo
import java.io.File

object MediaUtils {
    fun getVideoList(context: Context): List<_MediaInfo> {
        val list: MutableList<_MediaInfo> = ArrayList()
        var cursor: Cursor? = null
        try {
            // A null projection returns all columns, and the DESC sort on DATE_MODIFIED puts the
            // most recently changed videos first.
            cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                null, MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
            // If query returns null, this throws inside the try, so the catch runs and an empty
            // list is returned.
            while (cursor!!.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                // A row whose DATA path no longer exists on disk is dropped before any other
                // column is read.
                if (!isExists(path)) continue
                val info = _MediaInfo()
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                val sizeKmg = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION)) //帧高x帧宽
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE)) //字节
                val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)) // 电影时长
                val data = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)) //修改时间

                // Rows with no byte size or zero length are dropped, so every entry in the result
                // has positive size and duration.
                if (size <= 0 || duration <= 0) continue
                info.title = name
                info.displayName = name
                info.duration = duration
                info.size = size
                info.url = path
                // Converts seconds to milliseconds, for example 1500 becomes 1500000.
                info.lastModified = data * 1000
                list.add(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure, so the cursor is closed either way.
            cursor?.close()
        }
        return list
    }

    /**
     * mPath is a path prefix matched with SQL LIKE: "/sdcard/Movies" gives "/sdcard/Movies%",
     * which matches "/sdcard/Movies/a.mp4" and also "/sdcard/Movies2/b.mp4".
     */
    fun getVideos(context: Context, mPath: String): List<_MediaInfo> {
        var cursor =
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Video.Media.DATA + " like ?",
                arrayOf("$mPath%"),
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
        val list: MutableList<_MediaInfo> = ArrayList()
        try {
            // The query runs outside the try, so its exceptions reach the caller, while a null
            // cursor fails here and yields an empty list.
            while (cursor!!.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                if (!isExists(path)) continue
                val info = _MediaInfo()
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                val sizeKmg = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION)) //帧高x帧宽
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE)) //字节
                val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)) // 电影时长
                val data = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)) //修改时间

                if (size <= 0 || duration <= 0) continue
                info.title = name
                info.displayName = name
                info.duration = duration
                info.size = size
                info.url = path
                info.lastModified = data * 1000
                list.add(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return list
    }

    fun getAudios(context: Context, mPath: String): List<_MediaInfo> {
        val contentResolver = context.contentResolver
        var cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,  //可以使用getContentUri
            null,
            MediaStore.Audio.Media.DATA + " like ?",
            arrayOf("$mPath%"),
            MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
        )
        val list: MutableList<_MediaInfo> = ArrayList()
        // Loops a fixed count of rows rather than testing moveToNext.
        var size = cursor!!.count
        if (size > 0) {
            var i = 0
            while (i < size) {
                // i is increased before any continue, so a skipped row still moves the loop
                // forward and the loop ends after count rows.
                i++
                cursor.moveToNext()
                val info = _MediaInfo()
                val id =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                val modified =  cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED))
                val name =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                val duration =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                val size =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                val path =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                // Unlike the video readers, this reader does not check that the file exists, so an
                // audio entry whose file is missing can still appear in the result.
                if (size <= 0 || duration <= 0) continue
                info.title = name
                info.displayName = name
                info.duration = duration
                info.size = size
                info.url = path
                info.lastModified = modified * 1000
                list.add(info)
            }
        }
        cursor.close()
        return list
    }

    /**
     * Returns false when nothing exists at the path.
     */
    private fun isExists(path: String): Boolean {
        val file = File(path)
        return file.exists()
    }
}
