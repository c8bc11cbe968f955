package com.sdk.poibase;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Map timing: the first annotation update reports the map's start-up times once per reset. */
@RunWith(RobolectricTestRunner.class)
public class MapTimeRecorderTest {

    private static List<Event> mapEvents() {
        List<Event> events = new ArrayList<>();
        for (Event e : OmegaSDK.getEvents()) {
            if ("map_element_show_time".equals(e.getEventId())) {
                events.add(e);
            }
        }
        return events;
    }

    @Test
    public void firstAnnotationUpdateReportsTheTimesOnce() {
        RuntimeEnvironment.getApplication();
        OmegaSDK.clearEvents();
        MapTimeRecorder recorder = MapTimeRecorder.getInstance();
        recorder.reset();
        recorder.recordMapVendor(2);
        recorder.recordPinRequest(116.3, 39.9, 1_000L);
        recorder.recordPinRequest(120.0, 30.0, 2_000L); // only the first request counts

        recorder.recordAnnotationUpdate(116.3, 39.9, 1_500L);
        recorder.recordAnnotationUpdate(116.4, 39.8, 1_600L);

        List<Event> events = mapEvents();
        assertEquals(1, events.size());
        Event event = events.get(0);
        assertEquals(2, event.getAttr(MapTimeRecorder.MAP_VENDOR_KEY));
        assertEquals(1_000L, event.getAttr(MapTimeRecorder.PIN_REQUEST_TIME_KEY));
        assertEquals(1_500L, event.getAttr(MapTimeRecorder.ANNOTATION_UPDATE_TIME_KEY));
        assertEquals(-1, event.getAttr(MapTimeRecorder.MAP_SHOW_TIME_KEY)); // never shown: -1

        recorder.reset();
        recorder.recordAnnotationUpdate(116.3, 39.9, 3_000L);
        assertEquals(2, mapEvents().size());
    }
}
