package com.didiglobal.rabbit.fensalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import fensalia.Call;
import fensalia.Callback;
import fensalia.HttpClient;
import fensalia.Request;
import fensalia.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** A fensalia request, redirected by the app's start (ReceiveFensaLia.start), is answered through OkHttp. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveFensaLiaTest {

    @Test
    public void redirectedRequestIsAnsweredThroughOkHttp() throws Exception {
        RuntimeEnvironment.getApplication();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(201).setHeader("X-Trace", "t1").setBody("{\"ok\":1}"));
            server.start();
            Request request = new Request.Builder()
                    .url(server.url("/gulfstream/driver/order").toString())
                    .header("X-App", "driver")
                    .method("POST", "application/json", "{\"oid\":7}".getBytes(StandardCharsets.UTF_8))
                    .build();

            Response response = new HttpClient().newCall(request).execute();

            assertTrue(request.callInfo().isRedirected());
            assertEquals(201, response.code());
            assertEquals("t1", response.header("X-Trace"));
            assertEquals("{\"ok\":1}", response.bodyString());
            RecordedRequest recorded = server.takeRequest();
            assertEquals("POST /gulfstream/driver/order HTTP/1.1", recorded.getRequestLine());
            assertEquals("driver", recorded.getHeader("X-App"));
            assertTrue(recorded.getHeader("User-Agent").startsWith("okhttp/"));
            assertEquals("{\"oid\":7}", recorded.getBody().readUtf8());
        }
    }

    @Test
    public void anAsyncCallWhoseBodyIsCutOffReportsTheFailure() throws Exception {
        RuntimeEnvironment.getApplication();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"ok\":1,\"list\":[1,2,3,4,5,6,7,8]}")
                    .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
            server.start();
            Request request = new Request.Builder().url(server.url("/gulfstream/driver/order").toString()).build();
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<IOException> failure = new AtomicReference<>();

            new HttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failure.set(e);
                    done.countDown();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    done.countDown();
                }
            });

            assertTrue(request.callInfo().isRedirected());
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertNotNull(failure.get());
        }
    }
}
