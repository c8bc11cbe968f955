package com.didi.sdk.foundation.passport.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.passport.model.LoginResponse;
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login by ticket and the ID-card check send their params to the driver API and hand the reply back. */
@RunWith(RobolectricTestRunner.class)
public class LoginRelativeBizTest {
    private final MockWebServer server = new MockWebServer();
    private final Object[] answer = new Object[2];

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
    public void loginByTicketSendsTicketIdCardAndCityAndReadsTheReply() throws Exception {
        LocationInfo.getInstance().setCity("1", "北京");
        server.enqueue(new MockResponse().setBody("{\"errno\":2172,\"errmsg\":\"verify in web\"}"));

        new LoginRelativeBiz().doLoginByTicket("ticket-1", "110101199003074477", new NetRequestCallback<LoginResponse>() {
            @Override
            public void onReceiveResponse(String requestId, LoginResponse response) {
                answer[0] = response;
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
                answer[1] = response;
            }
        });

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertTrue(request.getPath(), request.getPath().contains("/dLogin/index?"));
        assertEquals("ticket-1", request.getRequestUrl().queryParameter("token"));
        assertEquals("110101199003074477", request.getRequestUrl().queryParameter("id_card_no"));
        assertEquals("1", request.getRequestUrl().queryParameter("city_id"));
        waitForMainLooper();
        assertEquals(LoginRelativeBiz.ERRNO_JUMP_WEB, ((LoginResponse) answer[0]).errno);
        assertEquals("verify in web", ((LoginResponse) answer[0]).errmsg);
    }

    @Test
    public void theIdCardCheckSendsTheTokenAndAFailedCallReachesTheErrorPath() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setResponseCode(503));

        new LoginRelativeBiz().doCheckIdCardStatus("tk", idStatusCallback());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("/dCheckIdCardStatus/index?token=tk"));
        waitForMainLooper();
        assertEquals(0, ((NCheckIdStatusResponse) answer[0]).errno);

        answer[0] = null;
        new LoginRelativeBiz().doCheckIdCardStatus("tk", idStatusCallback());
        waitForMainLooper();
        assertEquals(503, ((BaseNetResponse) answer[1]).errno);
        assertEquals(null, answer[0]);
    }

    private NetRequestCallback<NCheckIdStatusResponse> idStatusCallback() {
        return new NetRequestCallback<NCheckIdStatusResponse>() {
            @Override
            public void onReceiveResponse(String requestId, NCheckIdStatusResponse response) {
                answer[0] = response;
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
                answer[1] = response;
            }
        };
    }

    private void waitForMainLooper() throws InterruptedException {
        for (int i = 0; i < 500 && answer[0] == null && answer[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
