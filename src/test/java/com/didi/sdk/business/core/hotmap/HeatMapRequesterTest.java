package com.didi.sdk.business.core.hotmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.request.HeatMapRequester;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heat map is asked for around the driver and the map centre, signed; recommended spots come back parsed. */
@RunWith(RobolectricTestRunner.class)
public class HeatMapRequesterTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LocationInfo.getInstance().setCoordinate(39.9, 116.4);
        LocationInfo.getInstance().setCity("1", "Beijing");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    private static class Into<T> implements NetRequestCallback<T> {
        final AtomicReference<T> ref = new AtomicReference<>();

        @Override
        public void onReceiveResponse(String id, T result) {
            ref.set(result);
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
        }
    }

    @Test
    public void heatMapAndRecommendedSpots() throws Exception {
        HeatMapRequester requester = new HeatMapRequester();
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"points\":[]}}"));
        Into<String> heat = new Into<String>() { };
        requester.requestHeatMap("hot", "a,b", 1, 260, 600, 3000, 14.5, 2, new LatLng(39.95, 116.45), heat);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String body = request.getBody().readUtf8();
        assertTrue(request.getPath(), request.getPath().endsWith("/dHeatMap/index"));
        for (String part : new String[] {"lat=39.9", "lng=116.4", "disp_center_lat=39.95", "disp_center_lng=116.45",
                "zoom=14.5", "business_id=260", "car_level=600", "label_list=a%2Cb", "maptype=GCJ02", "city_id=1",
                "category=hot", "sign="}) {
            assertTrue(part + " in " + body, body.contains(part));
        }
        assertTrue(await(heat.ref).contains("points"));

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"list\":[{\"title\":\"Airport T3\","
                + "\"distance_desc\":\"2.1km\",\"lat\":40.08,\"lng\":116.6}]}}"));
        Into<RecommendListResponse> recommend = new Into<RecommendListResponse>() { };
        requester.requestRecommend(recommend);
        RecordedRequest second = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(second.getPath().endsWith("/dHeatMapRecommend"));
        RecommendListResponse response = await(recommend.ref);
        assertEquals("Airport T3", response.getData().getList().get(0).getTitle());
        assertEquals(40.08, response.getData().getList().get(0).getLat(), 1e-9);
    }
}
