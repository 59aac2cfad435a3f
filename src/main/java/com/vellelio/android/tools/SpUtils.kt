/*
 * Funnels reads and writes through one private preferences file, looked up again on each access
 * from the app instance. Objects round-trip as Gson JSON via put and readObject.
 */
package com.vellelio.android.tools

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.vellelio.video.base.App

/**
 * 本地配置存储（SharedPreferences），Context 取自 App.getInstance()。
 */
object SpUtils {
    private const val FILE_NAME = "share_data"

    /**
     * Throws through !! if App.getInstance() returns null.
     */
    private val sp: SharedPreferences
        get() = App.getInstance()!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** 保存：String / Int / Boolean / Long / Float 原样保存，其他对象存为 JSON，null 删除该键 */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after put already sees the new value.
        editor.apply()
    }

    /** 读取：类型由默认值决定，没有该键时返回默认值 */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T {
        val p = sp
        // Checked first so a missing key returns default in every branch, including the untyped
        // one.
        if (!p.contains(key)) return default
        // Typed getters throw ClassCastException when the stored type differs, e.g. reading with
        // default 0 a key that was put as 0L.
        return when (default) {
            is String -> p.getString(key, default)
            is Int -> p.getInt(key, default)
            is Boolean -> p.getBoolean(key, default)
            is Long -> p.getLong(key, default)
            is Float -> p.getFloat(key, default)
            else -> p.all[key]
        } as T
    }

    /** 读取以 JSON 保存的对象，没有时返回 null */
    @JvmStatic
    fun <T> readObject(key: String, cls: Class<T>): T? {
        val json = sp.getString(key, null) ?: return null
        return Gson().fromJson(json, cls)
    }
}
