package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;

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

/** The serving page's scene card above the passenger card loads from the server's reply. */
@RunWith(RobolectricTestRunner.class)
public class SceneCardTest {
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

    private static void await(View view, int visibility, String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getVisibility() == visibility && (text == null || text.contentEquals(((SceneCardView) view).getTitleView().getText()))) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void sceneCardShowsTheServersCardAndHidesOnAnError() throws Exception {
        SceneCardView view = new SceneCardView(RuntimeEnvironment.getApplication());
        SceneCardPresenter presenter = new SceneCardPresenter(RuntimeEnvironment.getApplication());
        presenter.setView(view);
        presenter.onCreatePage();

        server.enqueue(new MockResponse().setBody(
                "{\"errno\":0,\"data\":{\"right_card\":{\"title\":\"Airport pickup\",\"content\":\"Terminal 2, door 5\"}}}"));
        presenter.getSceneCardInfo("o-s1");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().contains("dGetSceneCard"));
        assertTrue(request.getBody().readUtf8().contains("oid=o-s1"));
        await(view, View.VISIBLE, "Airport pickup");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Terminal 2, door 5", view.getContentView().getText().toString());

        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"errmsg\":\"none\"}"));
        presenter.getSceneCardInfo("o-s1");
        await(view, View.GONE, null);
        assertEquals(View.GONE, view.getVisibility());
    }
}
