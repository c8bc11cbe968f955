package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

/**
 * The navigation page's layout on its map: the start marker shown before navigation starts.
 */
public class NavPageUtils {
    protected final Context context;
    protected final DidiMap map;
    private Marker startMarker;

    public NavPageUtils(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
    }

    public void showStartMarker(LatLng position, int zIndex) {
        if (position == null) {
            return;
        }
        if (startMarker == null) {
            startMarker = new Marker(position);
        } else {
            startMarker.setPosition(position);
        }
    }

    public void release() {
        startMarker = null;
    }
}
