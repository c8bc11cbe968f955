package com.didi.onehybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Looper;
import android.os.MessageQueue;

import com.didi.onehybrid.android.factory.FusionWebViewFactory;
import com.didi.onehybrid.android.webpool.FusionWebViewPool;
import com.didi.onehybrid.api.core.IWebView;
import com.didi.onehybrid.api.wrapper.IWebResourceRequest;
import com.didi.onehybrid.api.wrapper.IWebResourceResponse;
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource;
import com.didi.onehybrid.business.function.cache.resourceintercept.ResourceInterceptItem;
import com.didi.onehybrid.business.setting.FusionSettingSupervisor;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.sdk.foundation.net.NetConfigManager;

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
 * The pool warms a WebView while the main thread is idle and hands it to the next page; the page's static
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
    public void aPrewarmedWebViewGoesToThePageAndItsScriptIsCachedForOfflineUse() throws Exception {
        FusionEngine.init(RuntimeEnvironment.getApplication());
        FusionWebViewPool.setAllowPool(true);
        runIdleHandlers();
        assertEquals(1, FusionWebViewPool.INSTANCE.size());

        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        IWebView view = new FusionWebViewFactory().createWebView(page);
        assertEquals(0, FusionWebViewPool.INSTANCE.size());
        assertSame(page, ((MutableContextWrapper) view.getView().getContext()).getBaseContext());

        server.enqueue(new MockResponse().setHeader("Content-Type", "application/javascript").setBody("var v = 1;"));
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        ResourceInterceptItem item = new ResourceInterceptItem(new FusionSettingSupervisor(), new FusionRuntimeInfo());

        ICacheWebResource fromNet = (ICacheWebResource) item.shouldInterceptRequest(view, get("https://h5.example/app.js?v=1"));
        ICacheWebResource offline = (ICacheWebResource) item.shouldInterceptRequest(view, get("https://h5.example/app.js?v=1"));

        assertEquals(1, server.getRequestCount());
        assertEquals(3, fromNet.getSource());
        assertEquals("var v = 1;", read(fromNet));
        assertEquals(1, offline.getSource());
        assertEquals("application/javascript", offline.getMimeType());
        assertEquals("var v = 1;", read(offline));
    }

    @Test
    public void postsAndPagesAreNotIntercepted() {
        FusionEngine.init(RuntimeEnvironment.getApplication());
        ResourceInterceptItem item = new ResourceInterceptItem(new FusionSettingSupervisor(), new FusionRuntimeInfo());

        assertNull(item.shouldInterceptRequest(null, request("POST", "https://h5.example/app.js")));
        assertNull(item.shouldInterceptRequest(null, get("https://h5.example/index.html")));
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

    private static IWebResourceRequest get(String url) {
        return request("GET", url);
    }

    private static IWebResourceRequest request(String method, String url) {
        return new IWebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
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

    private static String read(IWebResourceResponse response) {
        return new Scanner(response.getData(), "UTF-8").useDelimiter("\\A").next();
    }
}
