package com.didi.hawiinav.core.engine;

/**
 * 路线上的位置：形点索引与该形点之后的偏移（米）
 */
public class RouteIndexInfo {

    public int index = -1;

    public int shapeOffset;
}
