package com.didi.security.diaudio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.safety.onesdk.core.OneSdkManager;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The driver's consent to the voiceprint check is signed at the gateway; its answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class AgreementServiceTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private AudioSynResult signed;
    private int failCode;
    private String failMsg;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        OneSdkManager.init(app);
        OneSdkManager.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        OneSdkManager.setBaseUrl(null);
        server.shutdown();
    }

    private void sign() throws Exception {
        AudioSynParam param = new AudioSynParam();
        param.token = "tk-9";
        param.oneId = "one-9";
        param.bizCode = 80010;
        new AgreementService(app).signAgreement(param, new AbsHttpCallback<AudioSynResult>() {
            @Override
            public void onSuccess(AudioSynResult result) {
                signed = result;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                failCode = errCode;
                failMsg = errMsg;
            }
        });
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().startsWith("/sec/risk-gateway/common/verification_voiceprint_signAgreement"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("one-9", body.getString("oneId"));
        assertEquals("tk-9", body.getString("token"));
        assertEquals(80010, body.getInt("bizCode"));
        JSONObject dataJson = new JSONObject(body.getString("dataJson"));
        assertEquals("1", dataJson.getString("channel"));
        assertTrue(dataJson.getString("clientOS").startsWith("Android"));
        assertTrue(dataJson.has("q"));
        long end = System.currentTimeMillis() + 5000;
        while (signed == null && failMsg == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theSignedAgreementReachesTheCaller() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"apiCode\":200,\"data\":{\"code\":100000,\"message\":\"signed\"}}"));

        sign();

        assertEquals(100000, signed.data.code);
        assertEquals("signed", signed.data.message);
        assertNull(failMsg);
    }

    @Test
    public void aGatewayRefusalOrANetworkErrorIsAFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"apiCode\":500,\"apiMsg\":\"busy\"}"));
        sign();
        assertNull(signed);
        assertEquals(2, failCode);
        assertEquals("server error", failMsg);

        failMsg = null;
        server.enqueue(new MockResponse().setResponseCode(503));
        sign();
        assertNull(signed);
        assertEquals(1, failCode);
        assertTrue(failMsg.contains("503"));
    }
}
