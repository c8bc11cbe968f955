package com.didichuxing.bigdata.dp.locsdk.impl.v3.geo;

import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

/**
 * 一次逆地址结果：请求时的位置（provider、时间、经纬度）和结果中的城市
 */
public class GeoAddress {
    private final String provider;
    private final long time;
    private final double lat;
    private final double lng;
    private final ReverseGeoResult result;

    public GeoAddress(String provider, long time, double lat, double lng, ReverseGeoResult result) {
        this.provider = provider;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.result = result;
    }

    public String getProvider() {
        return provider;
    }

    public long getTime() {
        return time;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public ReverseGeoResult getResult() {
        return result;
    }

    /** 城市id */
    public int getId() {
        return result == null ? 0 : result.city_id;
    }

    /** 城市名 */
    public String getName() {
        return result == null ? null : result.city_name;
    }

    /** provider,time,lat,lng：与 GeoAddressManager 读取本地缓存时的格式一致 */
    public String getInfoString() {
        return provider + "," + time + "," + lat + "," + lng;
    }

    @Override
    public String toString() {
        return "GeoAddress{" + getId() + "-" + getName() + ", " + getInfoString() + "}";
    }
}
