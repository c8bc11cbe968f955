package com.didi.sdk.business.core.safety.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/** The server's collect command (DMC 991006) makes the device collect its Wi-Fi/Bluetooth environment and upload it. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCollectTest {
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
    public void collectCommandUploadsTheEnvironmentWithItsBackParams() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"errno\":0}");
            }
        });
        UnifyReq command = new UnifyReq.Builder().id(991006).msg_id("m-6").msg_body("{\"backParams\":\"bp-3\"}").build();
        PushMsg msg = new PushMsg(6L, PushMessageType.kPushMessageTypeUnifyReq.getValue(), ByteString.of(command.toByteArray()));
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), msg.toByteArray());

        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        while (upload != null && !upload.getPath().equals("/safety/driver/device/report")) {
            upload = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(upload);
        String param = JsonParser.parseString(upload.getBody().readUtf8()).getAsJsonObject().get("param").getAsString();
        JsonObject report = JsonParser.parseString(
                new String(Base64.decode(param, Base64.NO_WRAP), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("bp-3", report.get("back_params").getAsString());
        assertEquals(2, report.get("user_type").getAsInt());
        assertTrue(report.has("wifi_list") && report.has("bt_list"));
    }
}
