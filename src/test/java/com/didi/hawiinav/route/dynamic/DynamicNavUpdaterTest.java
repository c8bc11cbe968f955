package com.didi.hawiinav.route.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.hawiinav.outer.navigation.NavRoute;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The updater asks for a dynamic route 10 s after start and then every interval; only a route made for the current parent is handed on. */
@RunWith(RobolectricTestRunner.class)
public class DynamicNavUpdaterTest {
    private final List<NavRoute> updates = new ArrayList<>();
    private NavRoute original = new NavRoute("R1");
    private NavRoute dynamic;

    @Test
    public void updateForCurrentParentIsDeliveredThenStaleOneIsDropped() throws Exception {
        dynamic = route("D1", "R1");
        DynamicNavUpdater updater = new DynamicNavUpdater();
        updater.start(new RouteSource() {
            public NavRoute getDynamicRoute() { return dynamic; }
            public NavRoute getOriginalRoute() { return original; }
        }, (route, code) -> updates.add(route));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, updates.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForUpdates(1);
        assertSame(dynamic, updates.get(0));

        // the driver switched to another parent route: the next update (60 s later) was made for R1 and is dropped
        original = new NavRoute("R2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForUpdates(2);
        assertNull(updates.get(1));

        updater.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(2, updates.size());
    }

    private void waitForUpdates(int count) throws InterruptedException {
        for (int i = 0; i < 100 && updates.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, updates.size());
    }

    private static NavRoute route(String id, String parentId) {
        NavRoute route = new NavRoute(id);
        route.routeInfo = new NavRoute.RouteInfo();
        route.routeInfo.dynamicInfo = new NavRoute.DynamicInfo();
        route.routeInfo.dynamicInfo.originalRouteId = parentId;
        return route;
    }
}
