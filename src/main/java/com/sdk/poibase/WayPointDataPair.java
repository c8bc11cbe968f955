/*
 * Describes one waypoint: its POI, its city, its address type, whether it has been passed, whether
 * it may be edited, and where it came from.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

public class WayPointDataPair implements Serializable {

    private static final long serialVersionUID = 44383079964702234L;

    public int addressType;

    public boolean isHasPass = false; // 是否经过了


    public RpcPoi rpcPoi;

    public boolean isEnableEdit = true;

    // 来源类型
    public static String REC_SOURCE = "rec";
    /**
     * Both source tags are static but not final, so any code can reassign them for every instance.
     */
    public static String SUG_SOURCE = "sug";

    public String sourceType = "";

    public RpcCity rpcCity;

    public WayPointDataPair() {
    }

    public WayPointDataPair(int addressType, boolean isHasPass, RpcPoi place) {
        this.addressType = addressType;
        this.isHasPass = isHasPass;
        this.rpcPoi = place;
    }

    @Override
    public String toString() {
        // Prints only addressType and the POI, and shows null explicitly.
        return "WayPointDataPair{" +
                "addressType=" + addressType +
                ", mRpcPoi=" + (rpcPoi == null ? "null" : rpcPoi) +
                '}';
    }
}
