package com.didi.hawiinav.outer;

import com.didi.navi.outer.navigation.NaviLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * 定位点到导航轨迹点的转换
 */
public class BitmapScaler {

    public static NaviLocation toNaviLocation(DIDILocation location) {
        NaviLocation out = new NaviLocation();
        out.latitude = location.getLatitude();
        out.longitude = location.getLongitude();
        out.accuracy = location.getAccuracy();
        out.speed = location.getSpeed();
        out.bearing = location.getBearing();
        out.time = location.getTime();
        out.provider = location.getProvider();
        return out;
    }
}
