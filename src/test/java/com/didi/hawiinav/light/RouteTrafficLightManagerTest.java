package com.didi.hawiinav.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.didi.hawiinav.common.utils.TimeTips;
import com.didi.hawiinav.light.trafficlightconfig.TrafficLightParams;
import com.didi.hawiinav.light.trafficlightres.TrafficLightResManager;
import com.didi.hawiinav.light.trafficlightres.TrafficLightResValue;
import com.didi.map.outer.model.LatLng;
import com.didi.sdk.foundation.net.NetConfigManager;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A light's phase plan counts down second by second through green, yellow and red, once its art is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class RouteTrafficLightManagerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        TimeTips.NTP_TIME = 0;
        server.shutdown();
    }

    @Test
    public void phaseCountsDownAfterResourcesArrive() throws Exception {
        // the light art: a zip fetched from the server and unpacked into the app's files
        server.enqueue(new MockResponse().setBody(new Buffer().write(zipWith("light_red.png"))));
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        TrafficLightResValue res = new TrafficLightResValue();
        res.version = 5;
        TrafficLightResManager resManager = TrafficLightResManager.getInstance();
        resManager.init(RuntimeEnvironment.getApplication(), res);
        resManager.downloadRes(5, "https://trafficlight.example/res/5.zip");
        for (int i = 0; i < 100 && !resManager.isCached(5); i++) {
            Thread.sleep(50);
        }
        assertTrue(resManager.isCached(5));
        assertEquals("/res/5.zip", server.takeRequest().getPath());

        // the clock says 08:00:10; the plan: 60 s cycles from midnight, green 25, yellow 5, red 30
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 10);
        TimeTips.NTP_TIME = calendar.getTimeInMillis();
        TimeTips.NTP_BOOST_TIME = SystemClock.elapsedRealtime();

        RouteTrafficLightManager manager = new RouteTrafficLightManager(7);
        manager.setCallback((type, p) -> events.add(type + ":" + p.mode() + ":" + p.height()
                + ":" + String.valueOf(p.title()).endsWith("/hwcf/trafficlight_res/")));
        manager.onEvent(new LightState(plan(), 1));
        shadowOf(Looper.getMainLooper()).idle();
        // shown in green with 15 s left, then updated every second
        assertEquals("1:1:15:true", events.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2:1:14:true", events.get(1));

        // 15 s later yellow starts with 5 s, then red with 30 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(events.toString(), events.contains("2:2:5:true"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(events.toString(), events.contains("2:3:30:true"));

        // passing the light hides it and stops the count
        manager.onEvent(new LightState(null, 3)
                .setHideReason(TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_Pass));
        String last = events.get(events.size() - 1);
        assertTrue(last, last.startsWith("3:"));
        int count = events.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(count, events.size());
    }

    private static TrafficLightCountdownData plan() {
        TrafficLightCountdownData data = new TrafficLightCountdownData();
        data.version = "2.0";
        data.location = new LatLng(39.9, 116.4);
        TrafficLightCountdownData.LightPhase phase = new TrafficLightCountdownData.LightPhase();
        phase.start = 0;
        phase.end = 24 * 60;
        phase.cycle = 60;
        phase.green = 25;
        phase.yellow = 5;
        phase.red = 30;
        data.phases = Collections.singletonList(phase);
        return data;
    }

    private static byte[] zipWith(String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
