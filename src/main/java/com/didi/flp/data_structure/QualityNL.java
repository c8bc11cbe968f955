package com.didi.flp.data_structure;

/**
 * 质量估计用的网络定位点，及其到规划路线路段的最近距离（-1 为无）
 */
public class QualityNL {
    public double lon;
    public double lat;
    public long timeStamp;
    public float minDistPlanLinks = -1;
    public double projLon = -1;
    public double projLat = -1;
    public LinkGeoPointGcj startProj;
    public LinkGeoPointGcj endProj;

    public QualityNL(NetLocation location) {
        lon = location.getLon();
        lat = location.getLat();
        timeStamp = location.getTimeStamp();
    }
}
