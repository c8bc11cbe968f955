package com.kf.universal.auth.api.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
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

/** Pay channel verification and the WeChat code exchange, with the token the app hands the kf SDK. */
@RunWith(RobolectricTestRunner.class)
public class VerifyServiceTest {
    private final MockWebServer server = new MockWebServer();
    private VerifyService service;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LoginManager.getInstance().onLogin("1001", "13800000000", "tok-1", "ticket");
        service = new VerifyServiceImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        LoginManager.getInstance().onLogout();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void aChannelIdentityIsVerifiedWithAnAuthCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"verified\":1}}"));
        Answer<IdentityBean> answer = new Answer<>();

        service.verifyIdentity(150, "tok-x", 260, VerifyServiceImpl.opTypeAuthCode, "auth-9", answer);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/web_wallet/passenger/pay/channel/identity/verify", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("tok-x", form.get("token"));
        assertEquals("150", form.get("channel_id"));
        assertEquals("260", form.get("unifiedProductId"));
        assertEquals("2", form.get("op_type"));
        assertEquals("auth-9", form.get("auth_code"));
        assertFalse(form.containsKey("open_id"));
        JsonObject publicParam = JsonParser.parseString(form.get("publicParam")).getAsJsonObject();
        assertEquals("tok-1", publicParam.get("token").getAsString());
        assertEquals("1001", publicParam.get("uid").getAsString());
        assertEquals(1, answer.await().data.get("verified").getAsInt());
    }

    @Test
    public void anUnknownOpTypeSendsNoCredentialAndQueryUsesTheSessionToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));

        service.verifyIdentity(150, "tok-x", 260, 7, "secret", new Answer<>());
        Map<String, String> verify = form(server.takeRequest(5, TimeUnit.SECONDS));
        assertFalse(verify.containsKey("op_type"));
        assertFalse(verify.containsValue("secret"));

        service.queryChannelIdentity(151, 260, new Answer<>());
        RecordedRequest query = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/web_wallet/passenger/pay/v2/channel/identity/verify", query.getPath());
        assertEquals("tok-1", form(query).get("token"));
    }

    @Test
    public void aWeChatCodeIsExchangedForAUnionId() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"unionid\":\"u-42\"}}"));
        Answer<UnionIdBean> answer = new Answer<>();

        service.getUnionId("wx-app", "code-1", answer);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/webapp/platform/oauth2/code2UnionId", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("code-1", form.get("code"));
        assertEquals("weixin_mini", form.get("source"));
        assertEquals("pay_verify", form.get("caller"));
        assertEquals("wx-app", form.get("app_id"));
        assertEquals("u-42", answer.await().data.get("unionid").getAsString());
    }

    private static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name()));
        }
        return fields;
    }

    private static final class Answer<T> implements RpcService.Callback<T> {
        T response;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onFailure(IOException e) {
            throw new AssertionError(e);
        }

        T await() throws InterruptedException {
            for (int i = 0; i < 500 && response == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(response);
            return response;
        }
    }
}
