/*
 * Answers login and VIP checks from the status string in SpUtils, and rate-limits the splash ad
 * with a timestamp also kept there.
 */
package com.vellelio.android.tools

/**
 * 登录 / 会员状态（SpUtils 中的 LoginSatus）与开屏广告频率。
 */
object CommonUtils {
    /** 两次开屏广告的最短间隔 */
    private const val AD_INTERVAL = 30 * 60 * 1000L
    private const val AD_SHOW_TIME = "AD_SHOW_TIME"

    /** 已登录：LoginSatus 为 UserIsLogin 或 UserIsVip（UserNotLogin、USER_DISABLE 均为未登录） */
    @JvmStatic
    fun isLogin(): Boolean {
        val satus: String = SpUtils[Constants.LoginSatus, Constants.UserNotLogin]
        return satus == Constants.UserIsLogin || satus == Constants.UserIsVip
    }

    /** 会员：LoginSatus 为 UserIsVip */
    @JvmStatic
    fun isVip(): Boolean = SpUtils[Constants.LoginSatus, Constants.UserNotLogin] == Constants.UserIsVip

    /** 是否展示开屏广告：距上次展示超过 AD_INTERVAL 时展示，并记下本次时间 */
    @JvmStatic
    fun IsShow_ByTime(): Boolean {
        val now = System.currentTimeMillis()
        val last: Long = SpUtils[AD_SHOW_TIME, 0L]
        // Example: a last show 10 minutes ago gives false and keeps the old time; 40 minutes ago,
        // or never (0), gives true and stores now.
        if (now - last < AD_INTERVAL) return false
        SpUtils.put(AD_SHOW_TIME, now)
        return true
    }
}
