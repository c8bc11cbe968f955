package com.didi.sdk.tools.utils

import android.app.Activity

/**
 * Activity 状态
 */
object ActivityUtils {

    /**
     * Activity 为空、正在结束或已销毁
     */
    fun isInvalid(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
}
