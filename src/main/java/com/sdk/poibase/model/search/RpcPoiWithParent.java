/*
 * Pairs a POI with its parent POI and returns the base info of each, giving null instead of
 * throwing when the POI or its base info is absent.
 */
package com.sdk.poibase.model.search;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class RpcPoiWithParent implements Serializable{

    private static final long serialVersionUID = 1636134742927150084L;
    public RpcPoi currentPoi;
    public RpcPoi parentPoi;

    public RpcPoiBaseInfo getCurrentBaseInfo() {
        if (this.currentPoi == null || this.currentPoi.base_info == null) {
            return null;
        }
        return this.currentPoi.base_info;
    }

    /**
     * Same null guard as for currentPoi, applied to parentPoi.
     */
    public RpcPoiBaseInfo getParentBaseInfo() {
        if (this.parentPoi == null || this.parentPoi.base_info == null) {
            return null;
        }
        return this.parentPoi.base_info;
    }
}
