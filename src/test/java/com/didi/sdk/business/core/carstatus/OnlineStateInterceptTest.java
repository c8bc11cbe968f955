package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.core.assistantwindow.AssistantWindowManager;
import com.didi.sdk.business.core.carstatus.api.CarStatusManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.carstatus.api.model.InterceptFaceRequest;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.view.dialog.hh.center_style.NoticeDialogFragment;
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

/** Going online through the server: a change done reaches the listeners, an intercept routes to its action. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStateInterceptTest {
    private final MockWebServer server = new MockWebServer();
    private final ServerReplies replies = new ServerReplies(server, "dSetOnlineStatus");
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private RecordedRequest switchOnline(String reply) throws Exception {
        replies.add(reply);
        OnlineStateManager.getInstance().switchOnlineState(OnlineStateBusinessServiceProvider.Companion.onlineState());
        RecordedRequest request = replies.take();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    @Test
    public void onlineAcceptedReachesTheListenersAndShowsTheAssistantWindow() throws Exception {
        AssistantWindowManager window = AssistantWindowManager.getInstance();
        assertFalse(window.isShowing());

        RecordedRequest request = switchOnline("{\"errno\":0,\"data\":{\"status\":1}}");

        assertTrue(request.getPath().contains("dSetOnlineStatus"));
        assertTrue(request.getBody().readUtf8().contains("status=1"));
        assertTrue(OnlineStateManager.getInstance().isOnline());
        assertTrue(window.isShowing());
        assertNotNull(home.findViewById(com.didi.sdk.business.core.assistantwindow.R.id.tv_title));

        // going offline hides it again
        replies.add("{\"errno\":0,\"data\":{\"status\":0}}");
        OnlineStateManager.getInstance().switchOnlineState(OnlineStateBusinessServiceProvider.Companion.offlineState());
        assertTrue(replies.take().getBody().readUtf8().contains("status=0"));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(OnlineStateManager.getInstance().isOnline());
        assertFalse(window.isShowing());
    }

    @Test
    public void eachInterceptKindRoutesToItsAction() throws Exception {
        // 1-3: the server's dialog; the state stays as it was
        boolean before = OnlineStateManager.getInstance().isOnline();
        switchOnline("{\"errno\":0,\"data\":{\"intercept\":{\"type\":2,\"dialogInfo\":{\"title\":\"Finish your training\","
                + "\"content\":\"Before going online\",\"buttons\":[{\"text\":\"OK\"}]}}}}");
        NoticeDialogFragment dialog = (NoticeDialogFragment) home.getSupportFragmentManager().findFragmentByTag("boom_dialog");
        assertEquals("Before going online", dialog.getMsgContent().getText().toString());
        assertEquals(before, OnlineStateManager.getInstance().isOnline());

        // 4: an H5 page
        switchOnline("{\"errno\":0,\"data\":{\"intercept\":{\"type\":4,\"otherData\":{\"interruptUrl\":\"https://h5.rideapp.example/exam\"}}}}");
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://h5.rideapp.example/exam", page.getDataString());

        // 5: face verification; with no face service the caller hears a failure
        boolean[] result = {true};
        InterceptModel face = new com.google.gson.Gson().fromJson(
                "{\"type\":5,\"otherData\":{\"faceSession\":\"s-1\"}}", InterceptModel.class);
        CarStatusManager.getInstance().startIntercept(
                new InterceptFaceRequest.Builder().setCallback(success -> result[0] = success).build(face));
        assertFalse(result[0]);

        // an unknown kind is not handled
        InterceptModel unknown = new com.google.gson.Gson().fromJson("{\"type\":9}", InterceptModel.class);
        assertFalse(CarStatusManager.getInstance().startIntercept(new InterceptFaceRequest.Builder().build(unknown)));
    }
}
