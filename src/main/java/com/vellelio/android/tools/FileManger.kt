/*
 * Provides stateless file helpers: it builds timestamped save paths, pulls an extension out of a
 * file name, reads the app's version code and hashes a file's contents with MD5. Each method works
 * on its own, with no shared state or required call order.
 */
package com.vellelio.android.tools

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat

object FileManger {

    /**
     * 获取保存的路径(数据的格式固定,传入最后名字)
     * @param name 文件名
     * @param dateTime 拼接在时间之后的文字
     * @param dirPath 保存文件的文件夹路径
     * @return 文件完整路径
     */
    fun getSavePath(name: String?, dateTime: String? ,dirPath: String?): String {
        // With dirPath "/x", dateTime "_cut" and name "a.mp4", this yields
        // "/x/MM.dd_HH.mm.ss_cuta.mp4". The timestamp has no year and resolves only to the second,
        // and a null argument is inserted as the text "null".
        var getDateTime = SimpleDateFormat("MM.dd_HH.mm.ss").format(java.util.Date(System.currentTimeMillis()))
        getDateTime += dateTime
        return "$dirPath/$getDateTime$name"
    }


    /**
     * 获取文件扩展名
     * @param fileName 文件名字"aaaa.jpg"
     * @return 扩展名，没有则返回空串
     */
    fun getFormatName(fileName: String): String {


        //----去除空格----
        val string: String =fileName
        var st = 0
        var end = string.length - 1
        var chan = 0
        // Trims characters with code 32 or less: it first advances st past the leading ones, then
        // at the first visible character switches to shrinking end, so " a.tar.gz " becomes
        // "a.tar.gz".
        while (st <= end) {   // 定义两个标志，从两边向内缩;
            val index = if (chan == 0) st else end   //  为0 从头开始缩，不为 0 的时候从尾开始缩;
            val code = string[index].toInt()   //赋给 code 相应的Ascii码值;
            if (code <= 32) {  //判断是否是不可视字符;
                if (chan == 0) st++      // 开头缩继续 ++；
                else end--        //末尾缩继续 --；
            } else {                 //遇到可视字符则判断是从哪头开始缩的；
                if (chan == 0) chan = 1    //开头缩则标志为 1
                else break                 //如果是末尾缩遇到可视字符，则跳出；
            }
        }
        val rex =  string.subSequence(st,end+1).toString()

        val regex = Regex("\\.")
        val list = rex.toString().split(regex)

        // split always returns at least one part, so two or more parts means a dot exists.
        // "a.tar.gz" gives "gz", "name." gives "", and an empty or all-whitespace name gives "".
        return if (list.size >= 2) {
            list[list.size - 1]
        } else {
            ""
        }
    }



    @Synchronized
    fun getVersionCode(context: Context): Int {
        // Stays 0 when the package lookup throws.
        var versionCode = 0
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionCode
    }

    fun getFileMD5(file: File): String? {
        // Directories and missing paths return null before any stream is opened.
        if (!file.isFile) {
            return null
        }
        val digest:MessageDigest
        val `in`: FileInputStream
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("MD5")
            `in` = FileInputStream(file)
            while (true){
                len = `in`.read(buffer, 0, 1024)
                 if (len == -1){
                     break
                 }
                digest.update(buffer, 0, len)
            }
            `in`.close()

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        val bigInt = BigInteger(1, digest.digest())
        // Signum 1 keeps the 16-byte digest non-negative, and because toString(16) drops leading
        // zeros, padStart restores the fixed 32 hex digits.
        return bigInt.toString(16).padStart(32, '0')
    }


}
