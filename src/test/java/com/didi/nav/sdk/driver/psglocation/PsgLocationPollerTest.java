package com.didi.nav.sdk.driver.psglocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.peltelin.driver.ServerReplies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The poller asks the server where the order's passengers are and hands their locations to the page. */
@RunWith(RobolectricTestRunner.class)
public class PsgLocationPollerTest {
    private final MockWebServer server = new MockWebServer();
    private ServerReplies replies;
    private PsgLocationPollerImpl poller;
    private final List<List<PassengerInfo>> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        replies = new ServerReplies(server, "/passenger/location/");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        poller = new PsgLocationPollerImpl(RuntimeEnvironment.getApplication());
        final List<PassengerInfo> passengers = Arrays.asList(
                new PassengerInfo("order-1", "psg-7", true), new PassengerInfo("order-1", "psg-8", false));
        poller.setPassengerInfoProvider(() -> passengers);
        poller.setIntervalSeconds(30);
        poller.setCallback(results::add);
    }

    @After
    public void tearDown() throws Exception {
        poller.destroy();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void pollingPutsTheServersLocationsOnThePassengers() throws Exception {
        replies.add("{\"errno\":0,\"passengers\":[{\"order_id\":\"order-1\",\"passenger_id\":\"psg-7\","
                + "\"lat\":39.9087,\"lng\":116.3975,\"timestamp\":1765420000}]}");
        poller.start();

        RecordedRequest request = replies.take();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("\"passenger_id\":\"psg-7\""));
        waitForResults(1);

        PassengerInfo sharing = results.get(0).get(0);
        assertEquals(39.9087, sharing.getLatitude(), 1e-9);
        assertEquals(116.3975, sharing.getLongitude(), 1e-9);
        assertEquals(0, results.get(0).get(1).getLatitude(), 0);
        assertEquals(results.get(0), poller.getLastPassengerInfos());
        assertTrue(PsgLocControl.isPsgLocEnabled(poller::getLastPassengerInfos, "test"));
    }

    @Test
    public void aFailedAnswerReachesNoCallback() throws Exception {
        replies.add(new MockResponse().setResponseCode(500));
        replies.add("{\"errno\":1001}");
        poller.start();
        assertNotNull(replies.take());
        poller.pause();
        poller.resume();
        assertNotNull(replies.take());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.isEmpty());
        assertNull(poller.getLastPassengerInfos());
    }

    @Test
    public void locationIsOffWhenNoPassengerSharesIt() {
        assertFalse(PsgLocControl.isPsgLocEnabled(
                () -> Arrays.asList(new PassengerInfo("order-1", "psg-8", false)), "test"));
        assertFalse(PsgLocControl.isPsgLocEnabled(null, "test"));
    }

    private void waitForResults(int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }
}
