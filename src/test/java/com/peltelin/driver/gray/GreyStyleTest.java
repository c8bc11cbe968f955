package com.peltelin.driver.gray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;
import com.peltelin.driver.home.MainActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's grey flag is kept; at the next start every page but the listed home page goes grey. */
@RunWith(RobolectricTestRunner.class)
public class GreyStyleTest {
    private final MockWebServer server = new MockWebServer();
    private final DriverGreyStyleFlagStorage storage = new DriverGreyStyleFlagStorage();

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

    private void startWithServerFlag(String body, boolean expected) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        Application app = RuntimeEnvironment.getApplication();
        GreyStyleManager.init(app, new DriverGreyStyleFlagRequest(), storage, GrayWhitePages.getWhitePages());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("getIndexGrayStyle"));
        long end = System.currentTimeMillis() + 5000;
        while (storage.isGreyStyleEnabled() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, storage.isGreyStyleEnabled());
    }

    @Test
    public void greyFlagFromServerGreysUnlistedPagesAtNextStart() throws Exception {
        startWithServerFlag("{\"errno\":0,\"data\":{\"is_gray_style\":1}}", true);
        // next start: the kept flag applies grey to new pages, the listed home page keeps its colours
        startWithServerFlag("{\"errno\":0,\"data\":{\"is_gray_style\":1}}", true);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(View.LAYER_TYPE_HARDWARE, other.getWindow().getDecorView().getLayerType());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.LAYER_TYPE_NONE, home.getWindow().getDecorView().getLayerType());
    }

    @Test
    public void flagIsClearedWhenServerSaysNoOrFails() throws Exception {
        storage.setGreyStyleEnabled(true);
        startWithServerFlag("{\"errno\":0,\"data\":{\"is_gray_style\":0}}", false);
        storage.setGreyStyleEnabled(true);
        server.enqueue(new MockResponse().setResponseCode(500));
        startWithServerFlag("{}", false);
        assertFalse(storage.isGreyStyleEnabled());
    }
}
