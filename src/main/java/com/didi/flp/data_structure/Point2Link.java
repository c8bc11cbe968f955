package com.didi.flp.data_structure;

/**
 * 定位点到路段的投影：最近距离、投影点、所在形点段的序号与方向、投影是否落在段外
 */
public class Point2Link {
    public float minDistGps = Float.MAX_VALUE;
    public float lineDirection = -1f;
    public double closeProjLon;
    public double closeProjLat;
    public int closeIndex;
    public boolean notVertical;
    /** Metres along the link from its start to shape point closeIndex. */
    public float distOfClosedIndex;
    /** Metres from shape point closeIndex to the projection. */
    public float distFraction;
}
