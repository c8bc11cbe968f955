/*
 * Callbacks that report either a selected POI with its tag and name, or a plain location with an
 * address.
 */
package com.didi.sdk.map.common.poiclick;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.BaseMapListener;

public interface PoiClickListener extends BaseMapListener {
    void onPoiSelected(String srcTag, LatLng latLng, String poiName);

    void onLocationSelected(LatLng latLng, String address);
}
