/*
 * One shared list of registered activities; finishAllActivity finishes each one not already
 * finishing and then empties the list.
 */
package com.vellelio.android.tools

import android.app.Activity

/**
 * 已打开 Activity 的栈，用于一次关闭全部页面。
 */
class ActivityManager private constructor() {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        // Duplicates are skipped, so one removal undoes any number of registrations.
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        // Iterates a copy so the list may change, e.g. through removeActivity, without breaking
        // the loop.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = instance
    }
}
