package com.didi.flp.data_structure;

/**
 * 路段形点（GCJ02，单位 1e-5 度，见 GeoUtils.convertCoordinate）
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
