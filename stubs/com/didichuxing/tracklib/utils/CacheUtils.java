/* Stand-in for the driving-safety tracker SDK (outside SDK): drops the oldest items that fall out of a time window. */
package com.didichuxing.tracklib.utils;

import com.didichuxing.tracklib.model.TrackData;

import java.util.Queue;

public final class CacheUtils {
    private CacheUtils() {
    }

    /** Removes items from the head while they are older than windowMillis before the newest item. */
    public static <T extends TrackData> void trimByWindow(Queue<T> items, long windowMillis) {
        long newest = Long.MIN_VALUE;
        for (T item : items) {
            newest = Math.max(newest, item.getTimeStamp());
        }
        T head;
        while ((head = items.peek()) != null && newest - head.getTimeStamp() > windowMillis) {
            items.poll();
        }
    }
}
