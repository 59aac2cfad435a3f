/*
 * Makes an activity's status bar transparent in one call, by rewriting window flags and the decor
 * view's system UI flags. Those flags choose whether content sits under the bar and whether its
 * icons are dark.
 */
package com.vellelio.android.tools

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 沉浸式状态栏。
 */
object StatusBarUtil {
    /**
     * @param isShowTitle true：内容排在状态栏下方；false：内容延伸到透明状态栏之下
     * @param isDarkMode  true：深色页面，状态栏用浅色图标；false：浅色页面，用深色图标
     */
    @JvmStatic
    fun setStatusBar(activity: Activity?, isShowTitle: Boolean, isDarkMode: Boolean) {
        val window = activity?.window ?: return
        // The translucent flag would keep its own tinted bar, so it is cleared for the transparent
        // colour to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = if (isShowTitle) View.SYSTEM_UI_FLAG_VISIBLE
        else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Dark icons exist only from API 23 (M); below that the icons stay light even on a light
        // page.
        if (!isDarkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }
}
