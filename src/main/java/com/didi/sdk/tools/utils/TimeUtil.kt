/*
 * Gives the current time in seconds or milliseconds and formats timestamps with the
 * SimpleDateFormat patterns held as constants. It also renders mm:ss countdowns, checks whether
 * two instants fall on the same day and splits a timestamp into day, hour and minute. Every
 * function is @JvmStatic in the companion, so Java can call them as statics, and no state is
 * shared between calls. formatCurrentTime passes currentTimeMillis into formatTime.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.security.safecollector.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

class TimeUtil {
    companion object {
        const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"
        private const val TIME_THRESHOLD = 100000000000.0
        const val MD_OR_HM = "MM/dd HH:mm"
        const val MDHM = "MM月dd日 HH:mm"
        const val YMD_HMSS = "yyyy-MM-dd HH:mm:ss.SSS"
        private const val MILLISECOND_SPEC = 1000
        const val MS = "mm分ss秒"
        const val YMD = "yyyy-MM-dd"
        const val YYMD = "yyyy年MM月dd日"
        const val MD = "MM月dd日"
        const val HM = "HH:mm"
        const val MD_HM = "MM-dd HH:mm"
        const val MD_HMS = "MM-dd HH:mm:ss"


        // Values above the threshold are taken as milliseconds and converted to seconds
        @JvmStatic
        fun currentTimeSeconds(): Long {
            val currentTimeMillis = System.currentTimeMillis()
            return if (currentTimeMillis > TIME_THRESHOLD) {
                // With a millisecond clock, 1,700,000,000,000 is above the threshold and gives
                // 1,700,000,000 seconds.
                currentTimeMillis / MILLISECOND_SPEC
            } else currentTimeMillis
        }

        @JvmStatic
        fun formatCurrentTime(format: String?): String? = formatTime(currentTimeMillis(), format)


        @JvmStatic
        fun getFormattedCountdown(ms: Long): String {
            // The remainder below a second is dropped and whole hours wrap away: 125000 ms is 125
            // s, giving 02:05, and 3,725,000 ms also gives 02:05.
            val value = ms / 1000
            val second = value % 60
            val minute = value / 60 % 60
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second)
        }


        @JvmStatic
        fun formatTime(ms: Long, format: String?): String? {
            if (StringUtils.isEmpty(format)) {
                return ""
            }
            // Each call builds a new formatter, which uses the default locale and time zone; an
            // empty pattern has already returned "" above.
            val formatter = SimpleDateFormat(format)
            val date = Date(ms)
            return formatter.format(date)
        }


        @JvmStatic
        fun isSameDay(millisec1: Long, millisec2: Long): Boolean {
            val cal1 = Calendar.getInstance()
            // Both calendars use fixed UTC+8, so day boundaries ignore the device zone. The year
            // is compared too, so day 40 of two different years does not match.
            cal1.timeZone = TimeZone.getTimeZone("GMT+08:00")
            cal1.timeInMillis = millisec1
            val cal2 = Calendar.getInstance()
            cal2.timeZone = TimeZone.getTimeZone("GMT+08:00")
            cal2.timeInMillis = millisec2
            return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        }


        @JvmStatic
        fun getCurrentTimeZone(): String? {
            return DeviceInfo.getTimeZone().toString()
        }


        // Values below the threshold are taken as seconds and converted to milliseconds
        @JvmStatic
        fun currentTimeMillis(): Long {
            val currentTimeMillis = System.currentTimeMillis()
            return if (currentTimeMillis < TIME_THRESHOLD) {
                currentTimeMillis * MILLISECOND_SPEC
            } else currentTimeMillis
        }


        @JvmStatic
        fun getDayHourMinFromTimeStamp(time: Long): IntArray? {
            val temp = IntArray(3)
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            // Calendar.DATE is the day of the month, read in the device's default zone, and the
            // hour runs 0 to 23.
            val day = cal.get(Calendar.DATE)
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val min = cal.get(Calendar.MINUTE)
            temp[0] = day
            temp[1] = hour
            temp[2] = min
            return temp
        }
    }
}
