package com.peltelin.driver.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.didi.sdk.business.api.KvStoreFactory;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.app.providerdelegate.api.SignAgreementBiz;
import com.peltelin.driver.other.privacy.LawListInitConfig;
import com.peltelin.driver.other.privacy.PrivacyWebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing an agreement, the signed state the driver-info service reads, and the links of the protocol page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {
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
    public void signingSendsTheSceneAndDocument() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        List<Integer> answers = new ArrayList<>();
        NetRequestCallback<BaseNetResponse> callback = new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String requestId, BaseNetResponse response) {
                answers.add(response.errno);
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
                answers.add(-100);
            }
        };
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SignAgreementBiz.requestSignAgreement("login", "doc-5", callback, continuation));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("dSignAgreement/index"));
        String params = request.getPath() + request.getBody().readUtf8();
        assertTrue(params, params.contains("scene=login") && params.contains("doc_id=doc-5"));
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(0), answers.get(0));
    }

    @Test
    public void signedStateAndProtocolPageLinks() {
        LawListInitConfig config = new LawListInitConfig(new ArrayList<>());
        assertFalse(config.isPrivacyProtocolSigned());
        KvStoreFactory.getInstance().getStore("privacy_protocol").putBoolean("privacy_protocol_signed", true);
        assertTrue(config.isPrivacyProtocolSigned());

        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);
        PrivacyWebViewClient client = new PrivacyWebViewClient(webView);
        // a phone link goes to the system, a page link stays in the page
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4000000000"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://law.rideapp.example/privacy"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("https://law.rideapp.example/privacy", shadowOf(webView).getLastLoadedUrl());
    }
}
