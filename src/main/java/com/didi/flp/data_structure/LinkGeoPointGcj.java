package com.didi.flp.data_structure;

/**
 * 路段形点（GCJ02 经纬度）
 */
public class LinkGeoPointGcj {
    public double lon;
    public double lat;

    public LinkGeoPointGcj() {
    }

    public LinkGeoPointGcj(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }
}
