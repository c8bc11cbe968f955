package com.didi.flp.v2.quality;

import static org.junit.Assert.assertEquals;

import com.didi.flp.v2.entity.InternalLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpsQualityEstimatorTest {
    @Test
    public void oneFixInThreeIsScoredAndWithoutNetworkOrRoadsItIsLow() {
        GpsQualityEstimator estimator = new GpsQualityEstimator();
        int[] results = new int[6];
        for (int i = 0; i < results.length; i++) {
            InternalLocation fix = new InternalLocation();
            fix.lon = 116.404;
            fix.lat = 39.915 + i * 0.0001;
            fix.timeStamp = 1_700_000_000L + i;
            fix.speed = 10f;
            fix.bearing = 0f;
            results[i] = estimator.estimateGPS(fix);
        }
        assertEquals(GpsQualityEstimator.QUALITY_LOW, results[0]);
        assertEquals(GpsQualityEstimator.QUALITY_UNKNOWN, results[1]);
        assertEquals(GpsQualityEstimator.QUALITY_UNKNOWN, results[2]);
        assertEquals(GpsQualityEstimator.QUALITY_LOW, results[3]);
    }
}
