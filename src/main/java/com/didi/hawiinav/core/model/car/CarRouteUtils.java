package com.didi.hawiinav.core.model.car;

import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_tArray;
import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * 引擎路线数据到 Java 模型的转换
 */
public class CarRouteUtils {

    public static void copyGeoPoints(RGGeoPoint_tArray array, int size, List<LatLng> out) {
        out.clear();
        for (int i = 0; i < size; i++) {
            RGGeoPoint_t point = array.getitem(i);
            if (point != null) {
                out.add(new LatLng(point.getLat(), point.getLng()));
            }
        }
    }

    /**
     * 引擎的定长字符串：截至第一个 '\0'，最多 maxLength 个字符
     */
    public static String readString(String value, int maxLength) {
        if (value == null) {
            return "";
        }
        int end = value.indexOf('\0');
        if (end < 0) {
            end = value.length();
        }
        return value.substring(0, Math.min(end, maxLength));
    }

    public static String readWString(String value, int maxLength) {
        return readString(value, maxLength);
    }
}
