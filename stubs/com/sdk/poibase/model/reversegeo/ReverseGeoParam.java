/* Stand-in for the POI SDK's models (outside SDK): what a reverse-geocode request asks the POI server. */
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.RpcPoiBaseInfo;

public class ReverseGeoParam {
    public int productid;
    public String accKey;
    public String platform;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public String callerId;
    public String lang;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public String userLocAccuracy;
    public String userLocProvider;
}
