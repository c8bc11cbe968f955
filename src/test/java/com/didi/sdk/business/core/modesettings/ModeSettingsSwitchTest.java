package com.didi.sdk.business.core.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager;
import com.didi.sdk.business.core.modesettings.dest.dialog.InterceptDialogWithCheckBox;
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

/**
 * The settings page: a switch the driver turns is saved to the server; a disabled one only explains why; the
 * good-order card and the folded county region from the settings; a change the server holds back.
 */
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

    /** The switches once the page shows this test's reply (the settings of an earlier page are shown first). */
    private static LinearLayout awaitSwitches(ModeSettingsActivity page, Object earlier) throws InterruptedException {
        LinearLayout container = page.findViewById(R.id.mode_settings_switch_container);
        long end = System.currentTimeMillis() + 5000;
        while ((ModeSettingsManager.getInstance().getSettings().getValue() == earlier || container.getChildCount() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return container;
    }

    @Test
    public void turnedSwitchIsSavedAndDisabledOneIsNot() throws Exception {
        replies.add(SETTINGS);
        replies.add("{\"errno\":0}");
        Object earlier = ModeSettingsManager.getInstance().getSettings().getValue();
        ModeSettingsActivity page = Robolectric.buildActivity(ModeSettingsActivity.class).setup().get();
        assertTrue(replies.take().getPath().endsWith("/dGetModeSettings"));
        LinearLayout switches = awaitSwitches(page, earlier);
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

    @Test
    public void settingsShowTheGoodOrderCardAndTheFoldedCountyRegion() throws Exception {
        replies.add("{\"errno\":0,\"data\":{\"switch_list\":[{\"button_key\":\"long_distance\",\"button_title\":\"Long trips\"}],"
                + "\"setting_items\":{\"county_region\":{\"button_key\":\"county\",\"is_hidden\":true,\"county_info\":{"
                + "\"link\":\"https://h5.example/county\",\"choose_county_info\":{\"county_region_list\":["
                + "{\"county_id\":\"11\",\"county_desc\":\"Tongzhou\"},{\"county_id\":\"12\",\"county_desc\":\"Shunyi\"}]}}}},"
                + "\"good_order_info\":{\"card_info\":{\"sub_title\":\"Orders worth more\",\"advantage_title\":\"Fewer empty miles\","
                + "\"button_text\":\"See how\",\"jump_url\":\"https://h5.example/good\"}}}}");
        Object earlier = ModeSettingsManager.getInstance().getSettings().getValue();
        ModeSettingsActivity page = Robolectric.buildActivity(ModeSettingsActivity.class).setup().get();
        awaitSwitches(page, earlier);

        TextView counties = page.findViewById(R.id.county_order_switch_fold_title_tv);
        assertTrue(counties.isShown());
        assertEquals("Selected: Tongzhou、Shunyi", counties.getText().toString());
        TextView subTitle = page.findViewById(R.id.good_order_card_sub_title_tv);
        assertTrue(subTitle.isShown());
        assertEquals("Orders worth more", subTitle.getText().toString());
        assertEquals("Fewer empty miles", ((TextView) page.findViewById(R.id.good_order_card_advantage_title)).getText().toString());
        assertEquals("See how", ((TextView) page.findViewById(R.id.good_order_card_go_detail_btn)).getText().toString());
    }

    @Test
    public void changeHeldBackIsConfirmedWithTheBoxTicked() throws Exception {
        replies.add(SETTINGS);
        replies.add("{\"errno\":0,\"data\":{\"intercept\":{\"type\":1,\"dialogInfo\":{\"title\":\"Long trips\","
                + "\"content\":\"I accept trips over 50 km\",\"buttons\":[{\"text\":\"Turn on\",\"is_highlight\":true,"
                + "\"callbackUrl\":\"https://api.rideapp.example/gulfstream/driver/v1/dUpdateDriverFeature?confirmed=1\"},"
                + "{\"text\":\"Cancel\"}]}}}}");
        replies.add(SETTINGS);
        replies.add("{\"errno\":0}");
        replies.add(SETTINGS);
        Object earlier = ModeSettingsManager.getInstance().getSettings().getValue();
        ModeSettingsActivity page = Robolectric.buildActivity(ModeSettingsActivity.class).setup().get();
        replies.take();
        LinearLayout switches = awaitSwitches(page, earlier);
        Object shown = ModeSettingsManager.getInstance().getSettings().getValue();
        Thread.sleep(1000); // clicks within a second of the last one count as double clicks
        switches.getChildAt(0).findViewById(R.id.mode_setting_switch).performClick();
        assertTrue(replies.take().getPath().endsWith("/dUpdateDriverFeature"));
        // nothing is saved yet: the page asks the server again and shows its value, off
        assertTrue(replies.takeIdling().getPath().endsWith("/dGetModeSettings"));
        assertFalse(((SwitchItemView) awaitSwitches(page, shown).getChildAt(0)).isSwitchOpen());

        InterceptDialogWithCheckBox dialog = null;
        for (long end = System.currentTimeMillis() + 5000; dialog == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof InterceptDialogWithCheckBox) {
                    dialog = (InterceptDialogWithCheckBox) fragment;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(dialog);
        CheckBox box = (CheckBox) dialog.getCustomView().getChildAt(1);
        assertEquals("I accept trips over 50 km", box.getText().toString());
        TextView confirm = dialog.getButtonByIndex(0);
        assertFalse(confirm.isEnabled());
        box.performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertTrue(replies.take().getPath().endsWith("/dUpdateDriverFeature?confirmed=1"));
        RecordedRequest refreshed = null;
        for (long end = System.currentTimeMillis() + 5000; refreshed == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            refreshed = replies.take(20);
        }
        assertNotNull(refreshed);
        assertTrue(refreshed.getPath().endsWith("/dGetModeSettings"));
    }
}
