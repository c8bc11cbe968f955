/* Stand-in for the POI SDK's models (outside SDK): a common address (type 3 home, 4 company) as the POI server gives it. */
package com.sdk.poibase.model.common;

import java.io.Serializable;

public class RpcCommonPoi implements Serializable {
    public int type;
    public String name;
    public String displayName;
    public String address;
    public String addressDetail;
    public double latitude;
    public double longitude;
    public int cityId;
    public String cityName;
    public String poi_id;
    public int countryID;
    public String countryCode;
    public String searchId;
    public String srcTag;

    @Override
    public String toString() {
        return "RpcCommonPoi{type=" + type + ", displayName='" + displayName + "', poi_id='" + poi_id + "'}";
    }
}
