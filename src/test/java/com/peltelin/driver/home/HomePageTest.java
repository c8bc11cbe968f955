package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.onehybrid.FusionWebActivity;
import com.didi.sdk.business.core.home.api.HomeContainerManager;
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView;
import com.didi.sdk.business.core.home.model.HomeRewardInfo;
import com.didi.sdk.business.core.sfc.home.view.SFCHomeActivity;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.ServerReplies;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

/** The home shows the header, icons and marquee the server sends; a marquee click sends its click tracks. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private static final String PAGE = "{\"errno\":0,\"data\":{"
            + "\"header\":{\"title\":\"Good morning\",\"sub_title\":\"%s\"},"
            + "\"jin_gang\":{\"items\":[{\"name\":\"Wallet\",\"jump_url\":\"https://h5.example/wallet\"},"
            + "{\"name\":\"Rewards\",\"jump_url\":\"https://h5.example/rewards\"}]},"
            + "\"banner\":{\"color\":\"#FF5852\",\"banners\":[{\"activity_id\":\"a1\",\"title\":\"Peak bonus tonight\","
            + "\"jump_url_type\":\"h5\",\"jump_url\":\"https://h5.example/bonus\","
            + "\"click_tracks\":[\"https://adtrack.example/click?id=a1\"]}]}}}";

    private final MockWebServer server = new MockWebServer();
    private ServerReplies replies;

    @Before
    public void setUp() throws Exception {
        replies = new ServerReplies(server, "/dGetHomePageInfo", "/click", "/bubble.png");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> awaitText(MainActivity home, String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (!shown.contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown.clear();
            texts(home.findViewById(com.peltelin.driver.R.id.hh_home_list), shown);
        }
        return shown;
    }

    @Test
    public void homeShowsServerPageAndRefreshes() throws Exception {
        replies.add(new MockResponse().setBody(String.format(PAGE, "Online 2h")));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordedRequest request = replies.take();
        assertTrue(request.getPath(), request.getPath().endsWith("/dGetHomePageInfo"));

        List<String> shown = awaitText(home, "Peak bonus tonight");
        assertTrue(shown.toString(), shown.containsAll(
                List.of("Good morning", "Online 2h", "Wallet", "Rewards", "Peak bonus tonight")));

        // a marquee click sends the banner's click tracks
        replies.add(new MockResponse().setBody("{}"));
        VerticalCarouselView marquee = home.findViewById(com.didi.sdk.business.core.home.R.id.carouselView);
        assertNotNull(marquee);
        Thread.sleep(1000); // clicks within a second of the last one count as double clicks
        marquee.performClick();
        RecordedRequest track = replies.take();
        assertEquals("/click?id=a1", track.getPath());

        // the home container's refresh asks again
        replies.add(new MockResponse().setBody(String.format(PAGE, "Online 3h")));
        HomeContainerManager.getInstance().refresh();
        assertNotNull(replies.take());
        assertTrue(awaitText(home, "Online 3h").contains("Online 3h"));
    }

    @Test
    public void marqueeTurnsAgainWhenAttachedAgainWithoutNewData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        VerticalCarouselView marquee = new VerticalCarouselView(activity);
        root.addView(marquee);
        List<HomeRewardInfo.Data.Banner> banners = new ArrayList<>();
        for (String title : new String[] {"First", "Second"}) {
            HomeRewardInfo.Data.Banner banner = new HomeRewardInfo.Data.Banner();
            banner.setTitle(title);
            banners.add(banner);
        }
        marquee.setData(banners);
        assertEquals("First", marquee.getCurrentText().toString());

        // scrolled off the list and attached again from its cache, with no new data
        root.removeView(marquee);
        root.addView(marquee);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Second", marquee.getCurrentText().toString());
    }

    @Test
    public void messageBubbleShowsCutTextAndOpensItsPage() throws Exception {
        replies.add(new MockResponse().setBody("{\"errno\":0,\"data\":{\"msg_bubble\":{\"image_url\":\""
                + server.url("/bubble.png") + "\",\"jump_url\":\"https://h5.example/msg\","
                + "\"text\":\"You have 3 new reward messages\"}}}"));
        replies.add(new MockResponse().setResponseCode(404));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow pop = null;
        long end = System.currentTimeMillis() + 5000;
        while (pop == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        TextView text = pop.getContentView().findViewById(com.didi.sdk.business.core.home.R.id.tv_msg);
        assertEquals("You have 3 ...", text.getText().toString());
        Thread.sleep(1000); // clicks within a second of the last one count as double clicks
        pop.getContentView().findViewById(com.didi.sdk.business.core.home.R.id.home_msg_pop).performClick();
        // the link opens in the app's web container
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FusionWebActivity.class.getName(), opened.getComponent().getClassName());
        FusionWebActivity web = Robolectric.buildActivity(FusionWebActivity.class, opened).setup().get();
        assertEquals("https://h5.example/msg", shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void hitchRideIconOpensTheTabTheHomeDataSets() throws Exception {
        replies.add(new MockResponse().setBody("{\"errno\":0,\"data\":{\"jin_gang\":{\"items\":[{\"name\":\"Hitch ride\","
                + "\"jump_url\":\"peltelin://sfc\"}]},\"sfc_info\":{\"sign_agreement_info\":{\"title\":\"Sign to start\"}}}}"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitText(home, "Hitch ride");
        View icon = home.findViewById(com.didi.sdk.business.core.home.R.id.hh_home_jin_gang_name);
        Thread.sleep(1000); // clicks within a second of the last one count as double clicks
        ((View) icon.getParent()).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        ResolveInfo page = home.getPackageManager().resolveActivity(opened, 0);
        assertEquals(SFCHomeActivity.class.getName(), page.activityInfo.name);
        SFCHomeActivity tab = Robolectric.buildActivity(SFCHomeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SFCUnSignedFragment);
    }
}
