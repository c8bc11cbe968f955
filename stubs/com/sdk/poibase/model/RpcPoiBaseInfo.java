/* Stand-in for the POI SDK's models (outside SDK): a place as the POI server describes it. */
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public String addressAll;
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;
    public String coordinate_type;
    public String srctag;
    public String searchId;
    public int countryId;
    public String countryCode;
    public int is_recommend_absorb;
    public int walkDistance;
    public int walkTime;
    public String confirmPopReason;
    public int confirmPop;
    public int textType;
    public int countDownTime;

    @Override
    public String toString() {
        return "RpcPoiBaseInfo{poi_id='" + poi_id + "', displayname='" + displayname + "', address='" + address
                + "', lat=" + lat + ", lng=" + lng + ", city_id=" + city_id + "}";
    }
}
