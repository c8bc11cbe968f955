/* Stand-in for the map SDK core engine's coordinate converter (outside SDK): degrees to Web-Mercator metres. */
package com.didi.hawaii.mapsdkv2.common;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MercatorPoint;

public class CoordinateConverter {
    private static final double EARTH_RADIUS = 6378137.0;

    public static MercatorPoint convert(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double x = Math.toRadians(latLng.longitude) * EARTH_RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2)) * EARTH_RADIUS;
        return new MercatorPoint(x, y);
    }
}
