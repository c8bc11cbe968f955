package com.didi.flp.data_structure;

import com.didi.flp.v2.entity.InternalLocation;

/**
 * 质量估计用的 GPS 采样点：定位、vdr 角度，路网特征（-1 为无）与质量结果
 */
public class LocationWithQuality {
    public double lon;
    public double lat;
    public long timeStamp;
    public float bearing;
    public float speed;
    public float vdrAngle;
    public float vdrAngleChange;
    public int vdrBearingSrc;
    public float minDistAllLinks = -1;
    public float minDistPlanLinks = -1;
    public float percentDist50 = -1;
    public double planLinkProjX = -1;
    public double planLinkProjY = -1;
    public LinkGeoPointGcj startProj;
    public LinkGeoPointGcj endProj;
    public int qualityOut = -1;

    public LocationWithQuality(InternalLocation location) {
        lon = location.lon;
        lat = location.lat;
        timeStamp = location.timeStamp;
        bearing = location.bearing;
        speed = location.speed;
        vdrAngle = location.vdrAngle;
        vdrAngleChange = location.vdrAngleChange;
        vdrBearingSrc = location.vdrBearingSrc;
    }
}
