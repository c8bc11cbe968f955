package com.didi.hawiinav.outer.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.outer.model.NavStatus;
import com.didi.navi.outer.json.TrafficResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One traffic request for the current route; its answer reaches the callback, a cancelled or route-less one does not ask. */
@RunWith(RobolectricTestRunner.class)
public class TrafficOnceTest {
    private final List<String> fetches = new ArrayList<>();
    private final List<TrafficResponse> results = new ArrayList<>();
    private final TrafficResponse response = new TrafficResponse();
    private long routeId = 42;

    @Test
    public void fetchesOnceForTheRouteAndDelivers() throws Exception {
        TrafficOnce once = new TrafficOnce(new Route(), (from, id, refresh, links, taskRefresh, useCache) -> {
            fetches.add(from + ":" + id + ":" + refresh + ":" + links.get(7L).index);
            return response;
        });
        once.setResultCallback(results::add);

        once.startTrafficTask(true);
        waitFor(1);
        assertEquals("[TRAFFIC_FROM_ONCE:42:true:3]", fetches.toString());
        assertSame(response, results.get(0));

        // cancelled before it runs: nothing is asked
        once.startTrafficTask(false);
        once.cancelTrafficTask();
        shadowOf(Looper.getMainLooper()).idle();
        // no route yet (id 0): nothing is asked either
        routeId = 0;
        once.startTrafficTask(false);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fetches.size());
        assertEquals(1, results.size());
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, results.size());
    }

    private class Route implements NavRouteInfo {
        public com.didi.navi.outer.json.DriverRouteParams getDriverRouteParams() { return null; }
        public Context getContext() { return null; }
        public NavStatus getNavStatus() { return null; }
        public void playVoice(int type, String text, int durationSec) { }
        public void clearVoice(int type) { }
        public void setVdrActive(boolean active) { }
        public long getRouteId() { return routeId; }
        public boolean isRefresh() { return true; }

        public HashMap<Long, RouteIndexInfo> getLinkMap() {
            HashMap<Long, RouteIndexInfo> links = new HashMap<>();
            RouteIndexInfo position = new RouteIndexInfo();
            position.index = 3;
            links.put(7L, position);
            return links;
        }
    }
}
