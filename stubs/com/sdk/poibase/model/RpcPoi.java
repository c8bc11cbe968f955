/* Stand-in for the POI SDK's models (outside SDK): a place with its base info; valid when it has coordinates. */
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public String searchId;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    public boolean hasBaseInfo() {
        return base_info != null;
    }

    /** Whether the base info holds a place: coordinates that are not both zero. */
    public boolean isBaseInfoValid() {
        return isValid();
    }

    public boolean isValid() {
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    @Override
    public String toString() {
        return "RpcPoi{base_info=" + base_info + "}";
    }
}
