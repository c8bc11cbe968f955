package com.didichuxing.geocoord;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordTransformTest {
    @Test
    public void wgs84ToGcj02ShiftsAKnownBeijingPoint() {
        // Reference pair of the public GCJ-02 algorithm (eviltransform's test vector).
        double[] gcj = CoordTransform.wgs84ToGcj02(116.404, 39.915, 50.0);
        assertEquals(116.41024449916938, gcj[0], 1e-6);
        assertEquals(39.91640428150164, gcj[1], 1e-6);
    }
}
