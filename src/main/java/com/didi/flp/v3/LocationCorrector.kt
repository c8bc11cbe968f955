/*
 * Copies a Location; on API 25 and below, a copy that throws is logged and returns null, while
 * newer versions copy without catching.
 */
package com.didi.flp.v3

import android.location.Location
import android.os.Build
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

fun cloneLocation(location: Location?) : Location? {
    if (location == null) return null
    return if (Build.VERSION.SDK_INT <= 25) {
        try {
            Location(location)
        } catch (e: Exception) {
            LogHelper.logBamai("cloneLocation fail:${e.message}")
            null
        }
    } else {
        Location(location)
    }
}
