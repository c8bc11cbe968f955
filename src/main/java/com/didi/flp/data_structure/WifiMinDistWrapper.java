package com.didi.flp.data_structure;

/**
 * 点到路段的最近距离：距离、投影点、最近形点段的起终点
 */
public class WifiMinDistWrapper {
    public float dist = Float.MAX_VALUE;
    public double projLon = -1;
    public double projLat = -1;
    public LinkGeoPointGcj startPorj;
    public LinkGeoPointGcj endProj;
}
