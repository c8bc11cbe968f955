package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.AbilityConfig;
import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.api.LocationServiceProvider;
import com.didi.sdk.foundation.net.NetConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city id is looked up from the driver's position; the answer becomes the current city. */
@RunWith(RobolectricTestRunner.class)
public class LocationFlavorTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();

    private final LocationServiceProvider.GetCityIdCallback callback = new LocationServiceProvider.GetCityIdCallback() {
        @Override
        public void onSuccess(String cityId) {
            results.add("city " + cityId);
        }

        @Override
        public void onFailed() {
            results.add("failed");
        }
    };

    private final LocationFlavor.RetryCallback retry = isRetry -> results.add("retry " + isRetry);

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LocationInfo.getInstance().setCoordinate(30.25, 120.16);
        LocationInfo.getInstance().setCity("", "");
    }

    @After
    public void tearDown() throws Exception {
        AbilityConfig.getInstance().update(false, 0, "");
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void anAdmittedDriverSendsThePositionAndTheCityAnsweredIsKept() throws Exception {
        AbilityConfig.getInstance().update(true, 0, "1");
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"city_id\":\"5\",\"city_name\":\"杭州\"}}"));

        LocationFlavor.updateCityId(callback, retry, 1);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("lat=30.25") && body.contains("lng=120.16") && body.contains("ddfp="));
        waitFor(2);
        assertEquals("[retry false, city 5]", results.toString());
        assertEquals("5", LocationInfo.getInstance().getCityId());
        assertEquals("杭州", LocationInfo.getInstance().getCityName());
    }

    @Test
    public void aRetryIsAskedWhileRetriesRemainAndAnErrnoFails() throws Exception {
        AbilityConfig.getInstance().update(false, 2, "1");
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"city_id\":\"7\",\"city_name\":\"苏州\"}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":1001}"));

        LocationFlavor.updateCityId(callback, retry, 1);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no position without admission", !request.getBody().readUtf8().contains("lat="));
        waitFor(2);
        assertEquals("[retry true, city 7]", results.toString());
        assertEquals("the first answer is kept while no city is known", "7", LocationInfo.getInstance().getCityId());

        results.clear();
        LocationFlavor.updateCityId(callback, retry, 0);
        waitFor(1);
        assertEquals("[failed]", results.toString());
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
