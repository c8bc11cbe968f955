/*
 * Throttles clicks using one shared timestamp of the last accepted click, and rejects calls inside
 * the window without moving that timestamp.
 */
package com.didi.sdk.tools.utils

class DoubleClickUtil {

    companion object {

        private var sLastClickTime: Long = 0
        private const val CONSTANT_1000 = 1000

        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            return isFastDoubleClick(CONSTANT_1000)
        }

        @JvmStatic
        fun isFastDoubleClick(timeLength: Int): Boolean {
            val time = System.currentTimeMillis()
            val timeD = time - sLastClickTime
            // With a window of 1000: a 400 ms gap returns true, while a gap of 0, a negative gap
            // or one of 1000 or more records the time and returns false.
            return if (timeD in 1..(timeLength - 1)) {
                true
            } else {
                sLastClickTime = time
                false
            }
        }
    }
}
