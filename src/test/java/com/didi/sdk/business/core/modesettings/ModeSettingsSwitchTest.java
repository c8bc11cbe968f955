package com.didi.sdk.business.core.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.modesettings.view.ModeSettingsActivity;
import com.didi.sdk.business.core.modesettings.view.widgets.SwitchItemView;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.ServerReplies;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings page: a switch the driver turns is saved to the server; a disabled one only explains why. */
@RunWith(RobolectricTestRunner.class)
public class ModeSettingsSwitchTest {
    private static final String SETTINGS = "{\"errno\":0,\"data\":{\"switch_list\":["
            + "{\"button_key\":\"long_distance\",\"button_title\":\"Long trips\",\"button_value\":0},"
            + "{\"button_key\":\"airport\",\"button_title\":\"Airport\",\"button_value\":1,\"is_enable\":0,"
            + "\"disable_toast_text\":\"Not in your city\"}]}}";

    private final MockWebServer server = new MockWebServer();
    private ServerReplies replies;

    @Before
    public void setUp() throws Exception {
        replies = new ServerReplies(server, "/dGetModeSettings", "/dUpdateDriverFeature");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static LinearLayout awaitSwitches(ModeSettingsActivity page) throws InterruptedException {
        LinearLayout container = page.findViewById(R.id.mode_settings_switch_container);
        long end = System.currentTimeMillis() + 5000;
        while (container.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return container;
    }

    @Test
    public void turnedSwitchIsSavedAndDisabledOneIsNot() throws Exception {
        replies.add(SETTINGS);
        replies.add("{\"errno\":0}");
        ModeSettingsActivity page = Robolectric.buildActivity(ModeSettingsActivity.class).setup().get();
        assertTrue(replies.take().getPath().endsWith("/dGetModeSettings"));
        LinearLayout switches = awaitSwitches(page);
        assertEquals(2, switches.getChildCount());

        View longTrips = switches.getChildAt(0).findViewById(R.id.mode_setting_switch);
        assertFalse(longTrips.isSelected());
        Thread.sleep(1000); // clicks within a second of the last one count as double clicks
        longTrips.performClick();
        assertTrue(((SwitchItemView) switches.getChildAt(0)).isSwitchOpen());
        RecordedRequest saved = replies.take();
        assertNotNull(saved);
        assertTrue(saved.getPath().endsWith("/dUpdateDriverFeature"));
        String sent = URLDecoder.decode(saved.getBody().readUtf8(), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("features=[{\"key\":\"long_distance\",\"value\":1}]"));

        View airport = switches.getChildAt(1).findViewById(R.id.mode_setting_switch);
        Thread.sleep(1000);
        airport.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not in your city", ShadowToast.getTextOfLatestToast());
        assertTrue(airport.isSelected());
    }
}
