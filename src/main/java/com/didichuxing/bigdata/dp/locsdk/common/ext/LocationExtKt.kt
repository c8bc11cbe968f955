/*
 * Validity checks on a DLocation: isNaNError flags a NaN in any of five fields, and locCorrect
 * rejects exactly (0,0) or coordinates beyond ±90 latitude or ±180 longitude.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

/**
 * Description : LocationExtKt
 *
 */
fun DLocation.isNaNError(): Boolean {
    return latitude.isNaN() || longitude.isNaN() || accuracy.isNaN() || bearing.isNaN() || speed.isNaN()
}

fun DLocation.locCorrect(): Boolean {
    if (longitude == 0.0 && latitude == 0.0) return false
    return if (longitude > 180.0 || latitude > 90.0 || longitude < -180.0 || latitude < -90.0) return false else true;
}
