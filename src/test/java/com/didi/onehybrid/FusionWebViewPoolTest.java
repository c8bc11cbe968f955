package com.didi.onehybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Looper;
import android.os.MessageQueue;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.didi.onehybrid.android.factory.FusionWebViewFactory;
import com.didi.onehybrid.android.webpool.FusionWebViewPool;
import com.didi.onehybrid.api.core.IWebView;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.foundation.net.NetConfigManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pool warms a WebView while the main thread is idle and hands it to the next page; a web page's static
 * resources are loaded once and then served from the local cache.
 */
@RunWith(RobolectricTestRunner.class)
public class FusionWebViewPoolTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        FusionWebViewPool.setAllowPool(false);
        FusionWebViewPool.release();
        FusionWebViewPool.INSTANCE.destroy(FusionWebViewPool.INSTANCE.size());
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void aPrewarmedWebViewGoesToTheNextPage() throws Exception {
        FusionEngine.init(RuntimeEnvironment.getApplication());
        FusionWebViewPool.setAllowPool(true);
        runIdleHandlers();
        assertEquals(1, FusionWebViewPool.INSTANCE.size());

        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        IWebView view = new FusionWebViewFactory().createWebView(page);

        assertEquals(0, FusionWebViewPool.INSTANCE.size());
        assertSame(page, ((MutableContextWrapper) view.getView().getContext()).getBaseContext());
    }

    @Test
    public void aWebPageLoadsItsScriptOnceAndThenFromTheOfflineCache() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/javascript").setBody("var v = 1;"));
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FusionWebActivity.class)
                .putExtra("url", "https://h5.example/index.html");
        FusionWebActivity page = Robolectric.buildActivity(FusionWebActivity.class, intent).create().get();
        FusionWebView view = page.getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();

        WebResourceResponse fromNet = client.shouldInterceptRequest(view, request("GET", "https://h5.example/app.js?v=1"));
        WebResourceResponse offline = client.shouldInterceptRequest(view, request("GET", "https://h5.example/app.js?v=1"));

        assertEquals("https://h5.example/index.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(1, server.getRequestCount());
        assertEquals("var v = 1;", read(fromNet.getData()));
        assertEquals("application/javascript", offline.getMimeType());
        assertEquals("var v = 1;", read(offline.getData()));
        assertNull(client.shouldInterceptRequest(view, request("POST", "https://h5.example/app.js")));
        assertNull(client.shouldInterceptRequest(view, request("GET", "https://h5.example/about.html")));
    }

    /** What the main looper does when it has nothing else to do (Robolectric's paused looper never does it). */
    @SuppressWarnings("unchecked")
    private static void runIdleHandlers() throws Exception {
        Field field = MessageQueue.class.getDeclaredField("mIdleHandlers");
        field.setAccessible(true);
        for (MessageQueue.IdleHandler handler : new ArrayList<>((List<MessageQueue.IdleHandler>) field.get(Looper.myQueue()))) {
            if (!handler.queueIdle()) {
                Looper.myQueue().removeIdleHandler(handler);
            }
        }
    }

    private static WebResourceRequest request(String method, String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return method;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String read(InputStream data) {
        return new Scanner(data, "UTF-8").useDelimiter("\\A").next();
    }
}
