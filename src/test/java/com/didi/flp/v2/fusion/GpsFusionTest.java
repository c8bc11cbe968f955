package com.didi.flp.v2.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.utils.GeoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpsFusionTest {
    // a road running north along lon 116.404 from lat 39.900; network fixes on it every 100 m, every 10 s
    private static final double ROAD_LON = 116.404;
    private static final long T0 = 1_700_000_000_000L;

    private static GPSInternalWrapper gps(GpsFusion fusion, long t, double eastOffsetM) {
        double[] p = GeoUtils.offsetPoint(ROAD_LON, 39.900, eastOffsetM, t * 10.0);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(p[0]);
        location.setLatitude(p[1]);
        location.setBearing(0f);
        location.setSpeed(10f);
        location.setAccuracy(10f);
        fusion.onLocationUpdate(location, null, T0 + t * 1000L);
        return fusion.fuse();
    }

    private static void net(GpsFusion fusion, long t) {
        double[] p = GeoUtils.offsetPoint(ROAD_LON, 39.900, 0, t * 10.0);
        NetLocation location = new NetLocation();
        location.setLon(p[0]);
        location.setLat(p[1]);
        location.setTimeStamp(T0 + t * 1000L);
        fusion.updateNetLocation(location);
    }

    @Test
    public void trackBesideTheRoadIsMatchedToItsVirtualLinkAndScored() {
        GpsFusion fusion = GpsFusion.getInstance();
        fusion.clearGpsBuffer();
        GPSInternalWrapper last = null;
        for (long t = 0; t <= 60; t++) {
            if (t % 10 == 5) {
                net(fusion, t);
            }
            // 30 m east of the road, heading north with it
            last = gps(fusion, t, 30.0);
        }
        assertNotNull(last.matchLink);
        assertEquals(0.0, GeoUtils.angleDiff(last.matchLink.direction, 0), 1.0);
        assertFalse(last.viterbi.isEmpty());
        assertTrue(last.obsMatrix.get(last.matchLink.linkId) < 0.5f);
        assertTrue(last.fused);
        // the fused position lies on the road, the raw one 30 m off it
        assertEquals(0.0, GeoUtils.distance(ROAD_LON, last.fusion_lat, last.fusion_lon, last.fusion_lat), 3.0);

        // a fix within 20 m of its match keeps its raw position
        GPSInternalWrapper near = gps(fusion, 61, 10.0);
        assertFalse(near.fused);
        assertEquals(near.lon, near.fusion_lon, 0.0);
    }
}
