/*
 * Throttles clicks on any View: each singleClick variant installs a click listener that runs the
 * action only when more than time milliseconds have passed since the last accepted click, keeping
 * that time per view in a tag.
 */
package com.vellelio.android.view

import android.view.View
import android.widget.Checkable

fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the throttle, so every toggle gets through; e.g. with time 800,
            // a click 500 ms after an accepted one is dropped.
            if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}

fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 800) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            onClickListener.onClick(this)
        }
    }
}

// 上次点击时间保存在 View 的 tag 中
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0
