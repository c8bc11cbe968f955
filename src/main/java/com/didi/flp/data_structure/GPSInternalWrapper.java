package com.didi.flp.data_structure;

import android.location.Location;

import com.didi.vdr.entity.DidiVDRLocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 融合用的 GPS 点：原始定位、vdr 转角，以及虚拟路段（String id）与真实路网（Long id）两套匹配的中间结果
 */
public class GPSInternalWrapper {
    public double lon;
    public double lat;
    public float bearing;
    public float speed;
    public float accuracy;
    /** 秒 */
    public long timeStamp;
    public float locDirection = -1f;
    public float vdrAngle = -1f;
    public float isVdrAngle;
    public float vdrAngleChange = 361f;

    // 虚拟路段匹配
    public double fusion_lon;
    public double fusion_lat;
    public boolean fused;
    public VirtualLink matchLink;
    public VirtualLink smoothLink;
    public int smoothCount;
    public Map<String, Float> obsMatrix = new ConcurrentHashMap<>();
    public Map<String, Map<String, Float>> transMatrix = new ConcurrentHashMap<>();
    public Map<String, Float> viterbi = new ConcurrentHashMap<>();

    // 真实路网匹配
    public double fusion_lon_;
    public double fusion_lat_;
    public boolean fused_;
    public Long matchLink_;
    public int smoothCount_;
    public float retainDist = 10f;
    public boolean standalone;
    public boolean isRestrain;
    public boolean isContainMainSideRoad;
    public float planCount;
    public Map<Long, Point2Link> point2Links = new ConcurrentHashMap<>();
    public Map<Long, Float> obsMatrix_ = new ConcurrentHashMap<>();
    public Map<Long, Map<Long, Float>> transMatrix_ = new ConcurrentHashMap<>();
    public Map<Long, Float> viterbi_ = new ConcurrentHashMap<>();

    // 定位点附近匹配特征
    public float dists50 = -1f;
    public float dists80 = -1f;
    public float angleDiffs50 = -1f;
    public float angleDiffs80 = -1f;
    public float verticalDist50 = -1f;
    public int flpSource4Statistics = 1;

    public GPSInternalWrapper(Location location, DidiVDRLocation vdrLocation, long synTime) {
        lon = location.getLongitude();
        lat = location.getLatitude();
        bearing = location.hasBearing() ? location.getBearing() : -1f;
        speed = location.hasSpeed() ? location.getSpeed() : 0f;
        accuracy = location.getAccuracy();
        timeStamp = synTime / 1000;
        fusion_lon = lon;
        fusion_lat = lat;
        fusion_lon_ = lon;
        fusion_lat_ = lat;
        if (vdrLocation != null) {
            vdrAngle = vdrLocation.a[0];
            isVdrAngle = 1f;
            vdrAngleChange = vdrLocation.a[1];
        }
    }
}
