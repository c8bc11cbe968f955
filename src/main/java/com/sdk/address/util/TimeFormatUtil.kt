/*
 * Converts between "HH:mm" strings and hour/minute pairs using SimpleDateFormat in the default
 * locale. Both directions return null instead of throwing when input is empty or cannot be parsed.
 */
package com.sdk.address.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeFormatUtil {
    /**
     * 格式化时刻
     * 例如 2021-01-01 12:00 ===> 即日常生活中的"12:00"
     */
    private const val FORMAT_PATTERN_HM = "HH:mm"

    fun convertTimeStr2HM(time: String): IntArray? {
        if (TextUtils.isEmpty(time)) {
            return null
        }

        try {
            // Parsing "08:30" yields a date, and only HOUR_OF_DAY and MINUTE are read back, giving
            // [8, 30]. Default lenient parsing rolls "25:00" over to [1, 0].
            val calendar = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault()).parse(time)
                ?.let {
                    Calendar.getInstance()
                        .apply { this.time = it }
                }
            return calendar?.let { intArrayOf(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE]) }

        } catch (e: Throwable) {

        }
        return null
    }

    fun convertTimeHM2Str(hourOfDay: Int, minute: Int): String? {
        try {
            // Starts from the current date and time, but the pattern drops everything except hour
            // and minute, so (9, 5) formats as "09:05".
            val calendar = Calendar.getInstance().apply {
                this[Calendar.HOUR_OF_DAY] = hourOfDay
                this[Calendar.MINUTE] = minute
            }
            val format = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
            return format.format(calendar.time)
        } catch (e: Throwable) {

        }
        return null
    }
}
