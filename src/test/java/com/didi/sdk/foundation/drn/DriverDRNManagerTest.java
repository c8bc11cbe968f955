package com.didi.sdk.foundation.drn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.drn.ApplicationProvider;
import com.didi.drn.core.DRNParams;
import com.didi.sdk.business.api.DRNManager;
import com.didi.sdk.foundation.drn.container.DriverRNActivity;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.apollo.sdk.Apollo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A DRN page scheme set in the Apollo page config opens in the driver's DRN container; a page that cannot load (here:
 * its bundle has no name) finishes its container and falls back to the caller's H5 page; a scheme with no DRN page
 * is not routed.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: DRN starts once per sandbox, and the bundle manager's test starts it with its own server
@Config(instrumentedPackages = "com.didi.sdk.foundation.drn")
public class DriverDRNManagerTest {
    private final MockWebServer server = new MockWebServer();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":404}");
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        if (!ApplicationProvider.isAvailable()) {
            // DRN as DriverDRNManager.init starts it when the switch is on, with the config the app gave DRNManager
            ApplicationProvider.init(DRNManager.getInstance().getConfig().getApplication(), new DRNParams.Builder().build());
        }
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void aConfiguredPageOpensInTheDrnContainerAndFallsBackToH5WhenItCannotLoad() throws Exception {
        Apollo.setToggle("hhdriver_drn_page_config", true,
                Collections.singletonMap("income", "drn://router/page?drnPage=IncomePage&drnURLs=https://cdn.example/income.bundle"));
        AtomicBoolean h5 = new AtomicBoolean();

        assertTrue(DriverDRNManager.routeToDRNPageWithPageScheme(home, "income", () -> {
            h5.set(true);
            return Unit.INSTANCE;
        }));

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverRNActivity.class.getName(), started.getComponent().getClassName());
        DriverRNActivity page = Robolectric.buildActivity(DriverRNActivity.class, started).setup().get();
        assertEquals("IncomePage", page.getModuleName());
        for (int i = 0; i < 500 && !h5.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the H5 fallback runs", h5.get());
        assertTrue("the DRN container is closed", page.isFinishing());
    }

    @Test
    public void aSchemeWithoutDrnPageIsNotRouted() {
        assertFalse(DriverDRNManager.routeToDRNPageWithPageScheme(home, "wallet", null));
        assertFalse(DriverDRNManager.routeToDRNPageWithURL(home, "https://h5.example/wallet", null));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
