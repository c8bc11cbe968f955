package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A place of the order on the map page: its position, name and POI id. */
public class RouterPoi {
    public LatLng point;
    public String name;
    public String uid;
}
