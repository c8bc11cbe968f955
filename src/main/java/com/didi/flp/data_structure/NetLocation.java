package com.didi.flp.data_structure;

/**
 * 网络定位点（经纬度与时间，时间单位秒；未知时间为 -1）
 */
public class NetLocation {
    private double lon;
    private double lat;
    private long timeStamp = -1L;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean tsIsValid() {
        return timeStamp >= 0;
    }
}
