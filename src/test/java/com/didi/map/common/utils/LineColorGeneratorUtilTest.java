package com.didi.map.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.map.outer.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A route line gets its traffic colours from its points and the traffic segments (status, start point, offset in the segment). */
@RunWith(RobolectricTestRunner.class)
public class LineColorGeneratorUtilTest {
    private static final int SMOOTH = 0;
    private static final int JAMMED = 2;

    private final List<LatLng> route = Arrays.asList(
            new LatLng(40.000, 116.30), new LatLng(40.001, 116.30), new LatLng(40.002, 116.30),
            new LatLng(40.003, 116.30), new LatLng(40.004, 116.30));

    @Test
    public void aSegmentStartingInsideARouteStretchGetsItsOwnPointAndColour() {
        PolylineOptions options = new PolylineOptions().points(route);
        LineStatus status = new LineStatus();
        status.items.add(new LineStatus.Item(0, 2, 0, 0, SMOOTH));
        status.items.add(new LineStatus.Item(2, 4, 50, 0, JAMMED));   // jam starts half way from point 2 to point 3

        LineColorGeneratorUtil.genLineColorsWithShapeOffsetRatio(options, status);

        assertArrayEquals(new int[] {options.getColorForStatus(SMOOTH), options.getColorForStatus(JAMMED)}, options.getLineColors());
        assertArrayEquals(new int[] {0, 3}, options.getLineColorIndexes());
        List<LatLng> drawn = options.getTrafficLatLngList();
        assertEquals(6, drawn.size());
        assertEquals(40.0025, drawn.get(3).latitude, 1e-6);
        assertEquals(116.30, drawn.get(3).longitude, 1e-9);
        assertEquals(route.get(3), drawn.get(4));
        assertEquals(Integer.valueOf(4), options.getOriginIndexMap().get(3));
    }

    @Test
    public void withoutTrafficTheLineIsDrawnThroughItsOwnPoints() {
        PolylineOptions options = new PolylineOptions().points(route);

        LineColorGeneratorUtil.genLineColorsWithStEnPoints(options, new ArrayList<>(), Collections.emptyList());

        assertEquals(route, options.getTrafficLatLngList());
        assertEquals(Integer.valueOf(4), options.getOriginIndexMap().get(4));
        assertEquals(0, options.getLineColors().length);
    }
}
