/*
 * Adds Double and Float extensions that round to a given number of decimal places with HALF_EVEN.
 */
package com.didiglobal.teemo.network

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * BigDecimal uses the exact binary value, so 2.5.scale(0) gives 2.0.
 */
fun Double.scale(newScale: Int): Double {
    return BigDecimal(this).setScale(newScale, RoundingMode.HALF_EVEN).toDouble()
}

fun Float.scale(newScale: Int): Float {
    return BigDecimal(this.toDouble()).setScale(newScale, RoundingMode.HALF_EVEN).toFloat()
}
