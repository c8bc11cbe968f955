package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.onehybrid.FusionWebActivity;
import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.core.home.api.HomeContainerManager;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity;
import com.didi.sdk.business.core.sfc.home.view.SFCHomeActivity;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app on a phone of 360 by 740 dp, walked by touch from its start: the home with its message bubble and peak-hour
 * card, the hitch-ride tab's agreement page, the hitch-ride home, a passenger's departure times, the travel page and
 * its cancel reasons. On each screen every control and text lies on the screen with a size, and each touch reaches
 * the control it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private final MockWebServer server = new MockWebServer();
    /** operation name -> JSON answer */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** each request as "path body" */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        HomeContainerManager.getInstance().getSfcInfo().setValue(null);
        ShadowAlertDialog.reset();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    /** The answer set for the request's operation (the path's last part), else an empty success. */
    private MockResponse answer(RecordedRequest request) {
        requests.add(request.getPath() + " " + request.getBody().readUtf8());
        String op = request.getPath().replaceAll("[?].*", "").replaceAll("^.*/(d[A-Za-z]+)(/index)?$", "$1");
        return new MockResponse().setBody(answers.getOrDefault(op, "{\"errno\":0}"));
    }

    private static void waitFor(BooleanSupplier c) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !c.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean asked(String op, String with) {
        return requests.stream().anyMatch(r -> r.contains("/" + op) && r.contains(with));
    }

    private static TextView text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's touch on the middle of the view, through its window; the app takes taps within 1 s as one. */
    private static void tap(View view) throws InterruptedException {
        assertNotNull(view);
        Thread.sleep(1000);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list item's click follows its press
    }

    /** Each shown control and text of the window has a size and lies within it (lists and scroll views scroll). */
    private static void checkScreen(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        check(root, window, root.getWidth(), root.getHeight(), false);
    }

    private static void check(View v, int[] window, int width, int height, boolean scrolls) {
        if (!v.isShown() || v instanceof WebView) {
            return;
        }
        boolean hasText = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (hasText || v.hasOnClickListeners()) {
            String name = v.getClass().getSimpleName() + (hasText ? " \"" + ((TextView) v).getText() + "\"" : "");
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            int x = at[0] - window[0];
            int y = at[1] - window[1];
            assertTrue(name + " is off the screen", x >= 0 && x + v.getWidth() <= width
                    && (scrolls || y >= 0 && y + v.getHeight() <= height));
        }
        boolean scrolling = scrolls || v instanceof ScrollView || v instanceof AbsListView || v instanceof RecyclerView;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            check(((ViewGroup) v).getChildAt(i), window, width, height, scrolling);
        }
    }

    @Test
    public void everyScreenWithinReachOfTheStartFitsAPhoneAndTakesItsTouches() throws Exception {
        answers.put("dGetHomePageInfo", "{\"errno\":0,\"data\":{\"header\":{\"title\":\"Good morning\",\"sub_title\":\"Online 2h\"},"
                + "\"jin_gang\":{\"items\":[{\"name\":\"Wallet\",\"jump_url\":\"https://h5.example/wallet\"},"
                + "{\"name\":\"Hitch ride\",\"jump_url\":\"peltelin://sfc\"}]},"
                + "\"banner\":{\"banners\":[{\"activity_id\":\"a1\",\"title\":\"Peak bonus tonight\"}]},"
                + "\"msg_bubble\":{\"jump_url\":\"https://h5.example/msg\",\"text\":\"3 new messages\"},"
                + "\"sfc_info\":{\"sign_agreement_info\":{\"title\":\"Join hitch rides\",\"subtitle\":\"Sign\","
                + "\"agreement_detail\":{\"agreement_no\":\"A-9\"}}}}}");
        answers.put("dOrderBoom", "{\"errno\":0,\"data\":{\"title\":\"Peak hours today\",\"boom_list\":["
                + "{\"boom_date\":\"2026-12-11\",\"boom_range\":\"7-9\",\"text\":\"07:00-09:00\"},"
                + "{\"boom_date\":\"2026-12-11\",\"boom_range\":\"17-19\",\"text\":\"17:00-19:00\"}],"
                + "\"calendar_notice\":{\"title\":\"2026-12-11\",\"start_time\":1800000000}}}");
        answers.put("dOrderBoomPrivilege", "{\"errno\":0,\"data\":{\"list\":[{\"title\":\"Priority\",\"name\":\"Dispatch first\"}]}}");

        // the start, then the home with its message bubble
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View homeRoot = home.getWindow().getDecorView();
        waitFor(() -> text(homeRoot, "Dispatch first") != null && text(homeRoot, "Good morning") != null
                && text(homeRoot, "Remind me") != null && text(homeRoot, "Remind me").isShown());
        checkScreen(homeRoot);
        tap(text(homeRoot, "17:00-19:00"));
        waitFor(() -> asked("dOrderBoomPrivilege", "boom_range=17-19"));
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        checkScreen(bubble.getContentView().getRootView());
        tap(bubble.getContentView());
        assertEquals(FusionWebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the hitch-ride icon opens the tab on the agreement page; agreeing and signing turns it to the hitch-ride home
        tap(text(homeRoot, "Hitch ride"));
        FragmentActivity tab = Robolectric.buildActivity(SFCHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        checkScreen(tab.getWindow().getDecorView());
        answers.put("dGetHomePageInfo", "{\"errno\":0,\"data\":{\"sfc_info\":{}}}");
        answers.put("dGetSfcIndex", "{\"errno\":0,\"data\":{\"tabs\":[{\"name\":\"Intercity\",\"tab_type\":2,\"select_models\":"
                + "[{\"type\":\"city_select\",\"name\":\"City\"},{\"type\":\"county_select\",\"name\":\"County\"}]},"
                + "{\"name\":\"In town\",\"tab_type\":1}],\"rules\":[\"Be on time\"]}}");
        answers.put("dGetSfcMatchOrderList", "{\"errno\":0,\"data\":{\"list\":[{\"card_id\":\"c1\",\"order_info\":{\"oid\":\"o-1\"},"
                + "\"detail\":{\"title\":\"Ms Li\"}}]}}");
        tap(tab.findViewById(R.id.iv_check));
        tap(tab.findViewById(R.id.btn_submit));
        waitFor(() -> tab.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SFCHomeFragment
                && text(tab.getWindow().getDecorView(), "Ms Li") != null);
        checkScreen(tab.getWindow().getDecorView());

        // inviting the passenger asks for a departure time; the time picked sends the invitation and opens the travel
        answers.put("dSfcGetPsgStartTime", "{\"errno\":0,\"data\":{\"title\":\"When?\",\"times\":[{\"time\":1700000000,\"text\":\"08:00\"}]}}");
        answers.put("dSfcInviteOrder", "{\"errno\":0,\"data\":{\"travel_id\":\"t-5\"}}");
        tap(tab.findViewById(R.id.sfc_passenger_invite));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "08:00") != null);
        AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
        checkScreen(times.getWindow().getDecorView());
        tap(text(times.getWindow().getDecorView(), "08:00"));
        Intent[] travel = new Intent[1];
        waitFor(() -> {
            for (Activity a : new Activity[] {tab, ActivityTracker.getInstance().getCurrentActivity()}) {
                for (Intent i; a != null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    travel[0] = SFCChooseOrderActivity.class.getName().equals(i.getComponent().getClassName()) ? i : travel[0];
                }
            }
            return travel[0] != null;
        });

        // the travel page; cancelling asks the reasons in a dialog that its close button shuts
        answers.put("dGetSfcChooseOrderPage", "{\"errno\":0,\"data\":{\"title\":\"To Tianjin 08:00\","
                + "\"order_list\":[{\"oid\":\"o-1\",\"title\":\"Ms Li\",\"status_text\":\"invited\"}]}}");
        answers.put("dSfcPreCancelTravel", "{\"errno\":0,\"data\":{\"operate_list\":[{\"action_type\":\"a\",\"title\":\"Plan changed\"}]}}");
        FragmentActivity page = Robolectric.buildActivity(SFCChooseOrderActivity.class, travel[0]).setup().get();
        waitFor(() -> text(page.getWindow().getDecorView(), "To Tianjin 08:00") != null);
        checkScreen(page.getWindow().getDecorView());
        tap(page.findViewById(R.id.sfc_choose_order_cancel_btn));
        waitFor(() -> !page.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment reasons = (DialogFragment) page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> text(reasons.getDialog().getWindow().getDecorView(), "Plan changed") != null);
        checkScreen(reasons.getDialog().getWindow().getDecorView());
        tap(reasons.getDialog().findViewById(R.id.close_view));
        assertFalse(reasons.isAdded());
    }
}
