package com.didi.safety.onesdk.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
        Date date = new Date(timestamp);
        return formatter.format(date);
    }
}
