package com.didi.payment.sign.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Password-free agreements: bind, query, poll and cancel go to the pay host the app configured, as the driver. */
@RunWith(RobolectricTestRunner.class)
public class SignServiceTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LoginManager.getInstance().onLogin("1001", "13800000000", "tok-1", "ticket");
    }

    @After
    public void tearDown() throws Exception {
        LoginManager.getInstance().onLogout();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void bindQueryPollAndCancelAnAgreement() throws Exception {
        SignService service = new SignServiceImpl(RuntimeEnvironment.getApplication());

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"sign_url\":\"weixin://sign\"}}"));
        Answer<SignResult> bound = new Answer<>();
        service.bind(133, 1, "wx-app", "https://back.example", "{\"k\":1}", bound);
        RecordedRequest bind = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/web_wallet/passenger/withholdSign", bind.getPath());
        assertEquals("tok-1", bind.getHeader("token"));
        JsonObject body = JsonParser.parseString(bind.getBody().readUtf8()).getAsJsonObject();
        assertEquals(133, body.get("channel_id").getAsInt());
        assertEquals(1, body.get("bind_type").getAsInt());
        assertEquals("wx-app", body.get("sign_channel_appid").getAsString());
        assertEquals("https://back.example", body.get("return_url").getAsString());
        assertEquals("tok-1", body.get("token").getAsString());
        assertEquals("1001", body.get("uid").getAsString());
        // the app's ids from the manifest: app_id "101-<product_id>-001"
        assertEquals("101-260-001", body.get("app_id").getAsString());
        assertFalse(body.has("sign_scene"));
        assertEquals("weixin://sign", bound.await().data.get("sign_url").getAsString());

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"channel_id\":133,\"status\":1}}"));
        Answer<SignStatus> queried = new Answer<>();
        service.queryStatus(queried);
        assertEquals("/web_wallet/passenger/withholdSignInfo", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(SignStatus.STATUS_SIGNED, queried.await().data.status);

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"status\":0,\"polling_times\":3}}"));
        Answer<SignStatus> polled = new Answer<>();
        service.pollStatus(194, 2, 0, polled);
        RecordedRequest poll = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/web_wallet/passenger/withholdPollingQuery", poll.getPath());
        body = JsonParser.parseString(poll.getBody().readUtf8()).getAsJsonObject();
        assertEquals(194, body.get("channel_id").getAsInt());
        assertEquals(2, body.get("polling_times").getAsInt());
        assertEquals(1, body.get("sign_scene").getAsInt());
        assertFalse(body.has("action_type"));
        assertEquals(3, polled.await().data.pollingTimes);

        server.enqueue(new MockResponse().setBody("{\"errno\":1002,\"errmsg\":\"has unpaid order\"}"));
        Answer<SignCancelResult> cancelled = new Answer<>();
        service.cancel(133, 5, cancelled);
        RecordedRequest cancel = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/web_wallet/passenger/withholdCancel", cancel.getPath());
        body = JsonParser.parseString(cancel.getBody().readUtf8()).getAsJsonObject();
        assertEquals(5, body.get("action_type").getAsInt());
        assertEquals("has unpaid order", cancelled.await().errmsg);
    }

    @Test
    public void aServerErrorReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(502));
        Answer<SignStatus> queried = new Answer<>();

        new SignServiceImpl(RuntimeEnvironment.getApplication()).queryStatus(queried);

        queried.awaitFailure();
        assertNull(queried.response);
        assertTrue(queried.failure.getMessage().contains("502"));
    }

    private static final class Answer<T> implements RpcService.Callback<T> {
        T response;
        IOException failure;
        boolean done;

        @Override
        public void onSuccess(T response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onFailure(IOException e) {
            failure = e;
            done = true;
        }

        T await() throws InterruptedException {
            waitForMainLooper();
            assertNull(failure);
            assertNotNull(response);
            return response;
        }

        void awaitFailure() throws InterruptedException {
            waitForMainLooper();
            assertNotNull(failure);
        }

        private void waitForMainLooper() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
