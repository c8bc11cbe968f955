package com.didi.sdk.tools.utils

import android.app.Activity

/**
 * Activity 状态，交给 [ActivityUtils]
 */
object ActivityStateUtils {

    fun isActivityInvalid(activity: Activity?): Boolean = ActivityUtils.isInvalid(activity)
}
