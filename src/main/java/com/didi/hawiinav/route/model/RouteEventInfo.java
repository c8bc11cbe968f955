/*
 * Plain data holder for one route event: start and end positions, text, type, distance, category,
 * level and further integer and time fields, with no behavior of its own.
 */
package com.didi.hawiinav.route.model;

import com.didi.map.core.point.GeoPoint;

/**
 * 事件基本信息
 */
public class RouteEventInfo {

    // 事件类型
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    /**
     * Nothing in this class checks that type holds a TYPE_ value or that flags holds a FLAG_
     * value; both are plain ints.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;

    /**
     * 事件位置
     */
    public GeoPoint startPoint;

    /**
     * 事件结束位置
     */
    public GeoPoint endPoint;

    /**
     * 事件文案
     */
    public String text;

    /**
     * 事件类型
     */
    public int type;

    /**
     * 距离
     */
    public int distance;

    public int stage;

    /**
     * 事件类别
     */
    public int code;

    /**
     * 事件等级
     */
    public int level;

    public int lane;

    public int shape;

    public long timeOffset;

    public int flags;
}
