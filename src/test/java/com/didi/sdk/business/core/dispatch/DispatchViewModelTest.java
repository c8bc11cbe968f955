package com.didi.sdk.business.core.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity;
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.home.MainActivity;

import com.peltelin.driver.ServerReplies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The driver's arrival at a dispatch point is reported; the server's answer leads to the wait page or a dialog. */
@RunWith(RobolectricTestRunner.class)
public class DispatchViewModelTest {
    private final MockWebServer server = new MockWebServer();
    private final ServerReplies replies = new ServerReplies(server, "dDispatchArrived");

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

    private RecordedRequest arrive(MainActivity page, String reply) throws Exception {
        replies.add(reply);
        DispatchDmcData.PopInfo pop = new DispatchDmcData.PopInfo();
        pop.setTitle("Wait at gate 3");
        new DispatchViewModel().requestDispatchArrived("d-7", page, pop);
        RecordedRequest request = replies.take();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    @Test
    public void arrivalReportedOpensTheWaitPage() throws Exception {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecordedRequest request = arrive(page, "{\"errno\":0,\"data\":{}}");

        assertTrue(request.getPath().contains("dDispatchArrived"));
        assertTrue(request.getBody().readUtf8().contains("dispatch_id=d-7"));
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DispatchWaitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d-7", next.getStringExtra("dispatch_id"));
        assertTrue(next.getStringExtra("pop_info").contains("Wait at gate 3"));
    }

    @Test
    public void aConfirmDialogComesFirstAndAnErrorStaysOnThePage() throws Exception {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        arrive(page, "{\"errno\":0,\"data\":{\"dialog_info\":{\"content\":\"You are 2 km away\",\"buttons\":[{\"text\":\"OK\"}]}}}");
        HHDialogFragment dialog = (HHDialogFragment) page.getSupportFragmentManager().findFragmentByTag("boom_dialog");
        assertEquals("You are 2 km away", dialog.msgView().getText().toString());
        assertFalse(page.isFinishing());

        arrive(page, "{\"errno\":40001,\"errmsg\":\"not near\"}");
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
