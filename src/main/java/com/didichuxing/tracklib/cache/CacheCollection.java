/*
 * Keeps a time-ordered cache of track data items in a concurrent queue, where each add can be
 * rejected by a minimum-interval check and then a duplicate-timestamp check, both made against the
 * last accepted item. After each accepted add, the queue and the current window are handed to
 * CacheUtils.trimByWindow. Readers can take a copy, drain the queue, or pick items by time range
 * or by count from the tail.
 */
package com.didichuxing.tracklib.cache;

import com.didichuxing.tracklib.model.TrackData;
import com.didichuxing.tracklib.utils.CacheUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CacheCollection<T extends TrackData> {
    private static final String TAG = "CacheCollection";
    private Queue<T> items = new ConcurrentLinkedQueue<>();
    private long windowMillis;
    private long minIntervalMillis = 0;     // 允许的最小采样间隔
    private boolean allowDuplicates = true; // 是否允许时间戳相同的元素
    /**
     * Updated only by add, and not reset by clear or drain, so the next add is still checked
     * against the item accepted before them.
     */
    private T last; // 最后加入的元素

    public CacheCollection(long windowMillis, boolean allowDuplicates) {
        this.windowMillis = windowMillis;
        this.allowDuplicates = allowDuplicates;
    }

    public CacheCollection(long windowMillis) {
        this(windowMillis, true);
    }

    public void add(T item) {
        if (item == null) {
            return;
        }
        if (!passesMinInterval(item)) {
            return;
        }
        if (!isNotDuplicate(item)) {
            return;
        }
        items.add(item);
        // Trimming runs after the new item is queued, so the window is applied with the newest
        // item already present.
        CacheUtils.trimByWindow(items, windowMillis);
        last = item;
    }

    private boolean isNotDuplicate(T item) {
        if (allowDuplicates) {
            return true;
        }
        if (last == null) {
            return true;
        }
        // Only the last accepted item is compared, so an equal timestamp further back in the queue
        // is not detected.
        return item.getTimeStamp() != last.getTimeStamp();
    }

    private boolean passesMinInterval(T item) {
        if (minIntervalMillis <= 0 || last == null) {
            return true;
        }
        // Example with a 100 ms interval and last at 1000: an item at 1050 gives delta 50 and is
        // dropped, 1100 is kept, and 990 gives delta -10 and passes.
        long delta = item.getTimeStamp() - last.getTimeStamp();
        if (delta <= 0) {
            return true;
        }
        return delta >= minIntervalMillis;
    }

    public void setAllowDuplicates(boolean allow) {
        this.allowDuplicates = allow;
    }

    public List<T> getSnapshot() {
        return new ArrayList<>(items);
    }

    // 返回并清空队列的内容
    public List<T> drain() {
        List<T> list = new LinkedList<>();
        T item;
        // Polls until the queue reports empty, so items added by other threads during the loop can
        // end up in the returned list.
        while ((item = items.poll()) != null) {
            list.add(item);
        }
        return list;
    }

    public void clear() {
        items.clear();
    }

    public long getWindowMillis() {
        return windowMillis;
    }

    public void setWindowMillis(long windowMillis) {
        this.windowMillis = windowMillis;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public T peek() {
        return items.peek();
    }

    public void setMinIntervalMillis(long millis) {
        this.minIntervalMillis = millis;
    }

    public T getLastItem() {
        return last;
    }

    public boolean isHeadOlderThan(long thresholdMs) {
        T head = peek();
        if (head == null) {
            return false;
        }
        // Age is measured against the wall clock, e.g. now 10000 and head 7000 gives 3000, which
        // is true for a threshold of 3000; an empty queue gives false.
        long age = System.currentTimeMillis() - head.getTimeStamp();
        return age >= thresholdMs;
    }

    public List<T> getRange(long startMillis, long endMillis) {
        com.didichuxing.tracklib.utils.TrackLog.log("[CacheCollection] startMillis: " + startMillis +
                " endMillis: " + endMillis + " size: " + items.size());
        List<T> result = new LinkedList<>();
        // Bounds are half-open [start, end); a non-positive bound or end not after start yields an
        // empty list.
        if (startMillis <= 0 || endMillis <= 0 || endMillis <= startMillis) return result;

        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            long t = item.getTimeStamp();
            if (t >= startMillis && t < endMillis) {
                result.add(item);
            }
        }

        return result;
    }

    public List<T> getLast(int n) {
        List<T> result = new ArrayList<>(n);
        // Example: 5 items and n = 3 gives skip 2, so the 3rd to 5th items are returned; n above
        // the size gives skip 0 and returns every item.
        int skip = items.size() - n;
        if (skip < 0) skip = 0;
        int index = 0;
        for (T item : items) {
            index++;
            if (index > skip) {
                result.add(item);
            }
        }
        return result;
    }

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }
}
