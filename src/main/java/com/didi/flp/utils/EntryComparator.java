package com.didi.flp.utils;

import java.util.Comparator;
import java.util.Map;

/**
 * 按代价从小到大排序路段
 */
public class EntryComparator implements Comparator<Map.Entry<Long, Float>> {
    @Override
    public int compare(Map.Entry<Long, Float> a, Map.Entry<Long, Float> b) {
        return Float.compare(a.getValue(), b.getValue());
    }
}
