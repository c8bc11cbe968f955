/*
 * Derives the GPS week number and seconds into the week from CoordTransform.now(), so an injected
 * TimeSource changes the result. toJulianDay turns the UTC calendar fields into a day count, and
 * toGpsWeekAndSeconds subtracts the GPS epoch and splits the difference into whole weeks.
 */
package com.didichuxing.geocoord;

import java.util.Calendar;
import java.util.TimeZone;

public final class JulianDate {

    // Returns the Modified Julian Date of the current time.
    private static double toJulianDay() {
        long rawMs = CoordTransform.now();
        // UTC fields keep the day fraction free of local zone offsets; milliseconds are dropped,
        // so the fraction has whole-second resolution.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(rawMs);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        double dayFrac = cal.get(Calendar.DAY_OF_MONTH)
                + (cal.get(Calendar.HOUR_OF_DAY) * 3600
                + cal.get(Calendar.MINUTE) * 60
                + cal.get(Calendar.SECOND)) / 86400.0;

        int adjYear = year + 4800;
        int adjMonth = month;

        // January and February count as months 13 and 14 of the previous year, so leap days fall
        // at the end of the counted year.
        if (adjMonth <= 2) {
            adjYear--;
            adjMonth += 12;
        }

        double jd = Math.floor(adjYear * 365.25);
        jd += Math.floor(30.6 * (adjMonth + 1));

        if (year >= 1582 && (year != 1582 || month >= 10)
                && (year != 1582 || month != 10 || dayFrac >= 15)) {
            // adjYear / 100 is integer division before the floating / 4.0, e.g. adjYear 6824 gives
            // c = 68 and floor(17 − 68) = −51.
            jd += Math.floor(adjYear / 100 / 4.0 - adjYear / 100);
        } else {
            jd -= 38.0;
        }

        jd += dayFrac - 32167.5;
        // Subtracting 2400000.5 turns the Julian Date into a Modified Julian Date.
        jd -= 2400000.5;

        return jd;
    }

    public static double[] toGpsWeekAndSeconds() {
        double julianDay = toJulianDay();
        // Modified Julian Date of the GPS epoch
        double epoch = 44244.0;
        double diff = julianDay - epoch;
        // floor keeps remainDays in [0, 7) even before the epoch; e.g. diff 15.5 gives week 2, 1.5
        // days and 129600 seconds.
        double weekNum = Math.floor(diff / 7.0);
        double remainDays = diff - weekNum * 7.0;
        double seconds = remainDays * 86400.0;

        return new double[] { weekNum, Math.round(seconds) };
    }
}
