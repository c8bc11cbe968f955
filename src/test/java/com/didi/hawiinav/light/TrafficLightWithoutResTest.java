package com.didi.hawiinav.light;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.didi.hawiinav.common.utils.TimeTips;
import com.didi.hawiinav.light.trafficlightres.TrafficLightResManager;
import com.didi.map.outer.model.LatLng;
import com.didi.sdk.foundation.net.NetConfigManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Without the light art (its download failed) the countdown runs but nothing is shown. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLightWithoutResTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        TimeTips.NTP_TIME = 0;
        server.shutdown();
    }

    @Test
    public void failedDownloadShowsNothing() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        TrafficLightResManager resManager = TrafficLightResManager.getInstance();
        resManager.init(RuntimeEnvironment.getApplication(), null);
        resManager.downloadRes(5, "https://trafficlight.example/res/5.zip");
        assertEquals("/res/5.zip", server.takeRequest().getPath());
        Thread.sleep(200);
        assertEquals("", resManager.getResPath());

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 10);
        TimeTips.NTP_TIME = calendar.getTimeInMillis();
        TimeTips.NTP_BOOST_TIME = SystemClock.elapsedRealtime();
        TrafficLightCountdownData data = new TrafficLightCountdownData();
        data.version = "2.0";
        data.location = new LatLng(39.9, 116.4);
        TrafficLightCountdownData.LightPhase phase = new TrafficLightCountdownData.LightPhase();
        phase.end = 24 * 60;
        phase.cycle = 60;
        phase.green = 25;
        phase.yellow = 5;
        phase.red = 30;
        data.phases = Collections.singletonList(phase);

        List<Integer> events = new ArrayList<>();
        RouteTrafficLightManager manager = new RouteTrafficLightManager(1);
        manager.setCallback((type, params) -> events.add(type));
        manager.onEvent(new LightState(data, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, events.size());
    }
}
