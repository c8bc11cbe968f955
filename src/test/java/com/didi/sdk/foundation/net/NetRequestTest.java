package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltelin.driver.splash.api.AdTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests built from their params go to the host the setting names; answers and errors reach the callback. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void adTracksArePostedAndOnlyTheAdHostGetsATimestamp() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));

        AdTrackHelper.INSTANCE.doSendReq(new ArrayList<>(Arrays.asList(
                "https://adtrack.example/show?id=7", "https://cdn.example/click?id=8")));

        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest second = server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest ad = first.getPath().startsWith("/show") ? first : second;
        RecordedRequest other = ad == first ? second : first;
        assertEquals("POST", ad.getMethod());
        assertEquals("/show?id=7", ad.getPath());
        assertTrue(ad.getBody().readUtf8().startsWith("st="));
        assertEquals("/click?id=8", other.getPath());
        assertFalse(other.getBody().readUtf8().contains("st="));
    }

    @Test
    public void getSendsParamsInTheQueryAndTheAnswerIsParsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":3,\"errmsg\":\"busy\"}"));
        BaseNetResponse[] answer = new BaseNetResponse[1];
        NetRequest request = new NetRequest.Builder()
                .setBaseUrl("https://api.rideapp.example/gulfstream/driver/v2/")
                .api("dGetConfig")
                .setRequestType(com.didi.sdk.foundation.net.core.NetRequestType.GET)
                .param("city", 5)
                .param("empty", null)
                .build();

        NetConfigManager.getInstance().sendRequest(request, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String requestId, BaseNetResponse response) {
                answer[0] = response;
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
            }
        });

        assertEquals("/gulfstream/driver/v2/dGetConfig?city=5", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        waitForMainLooper(() -> answer[0] != null);
        assertEquals(3, answer[0].errno);
        assertEquals("busy", answer[0].errmsg);
    }

    @Test
    public void anHttpErrorReachesOnReceiveErrorWithItsStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        BaseNetResponse[] error = new BaseNetResponse[1];
        Object[] answer = new Object[1];
        NetRequest request = new NetRequest.Builder().api("dReport").build();

        NetConfigManager.getInstance().sendRequest(request, new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String requestId, String response) {
                answer[0] = response;
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
                error[0] = response;
            }
        });

        waitForMainLooper(() -> error[0] != null);
        assertEquals(500, error[0].errno);
        assertNull(answer[0]);
    }

    private static void waitForMainLooper(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
