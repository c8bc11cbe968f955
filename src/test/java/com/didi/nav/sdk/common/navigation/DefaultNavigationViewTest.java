package com.didi.nav.sdk.common.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.pb.reporting.YawFeedbackReporter;
import com.didi.nav.sdk.common.pb.yawreason.ActionReportType;
import com.didi.nav.sdk.common.pb.yawreason.DriverActionReportReq;
import com.didi.nav.sdk.common.pb.yawreason.DriverActionReportRes;
import com.didi.nav.sdk.common.widget.full.NavYawReasonView;
import com.didi.nav.sdk.driver.DriverNavigationImpl;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.ServerReplies;
import com.didichuxing.apollo.sdk.Apollo;
import com.squareup.wire.Wire;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The navigation presenter's view chain: the contract's view (DefaultNavigationView) drives its NavigationView
 * (the full-view panel), which opens the off-route reason window in the page and shows the guidance.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultNavigationViewTest {

    private static final String REASON = "前方道路拥堵，您是否为了避开拥堵而偏航？";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void offRouteReasonFromThePresenterOpensTheWindowAndTheDriversAnswerIsUploaded() throws Exception {
        MockWebServer server = new MockWebServer();
        ServerReplies replies = new ServerReplies(server, "/driver/report/action/");
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        NavConfig.getInstance().setDriverId("650002");
        Apollo.setToggle("map_nav_yaw_reason", true, null);
        DriverNavigationImpl navigation = new DriverNavigationImpl(context, new DidiMap(), new NavigationParams());
        try {
            // The order page hands the navigation its page; the presenter makes its DefaultNavigationView there.
            FrameLayout page = new FrameLayout(context);
            navigation.attachView(page, null);
            FrameLayout windows = new FrameLayout(context);
            navigation.setDynamicDependenciesView(windows);
            replies.add(new MockResponse().setBody(new Buffer().write(new DriverActionReportRes(0, "ok").toByteArray())));

            navigation.testShowDialog(15);

            List<NavYawReasonView> shown = find(windows, NavYawReasonView.class);
            assertEquals(1, shown.size());
            NavYawReasonView window = shown.get(0);
            assertEquals(View.VISIBLE, window.getVisibility());
            assertEquals("发送偏航，原规划路线是否可以通行吗",
                    ((TextView) window.findViewById(R.id.yaw_reason_view_title)).getText().toString());

            window.findViewById(R.id.yaw_reason_view_sure_btn_layout).performClick();
            assertEquals(View.GONE, window.getVisibility());
            RecordedRequest request = replies.take();
            DriverActionReportReq report = new Wire().parseFrom(request.getBody().readByteArray(),
                    DriverActionReportReq.class);
            assertEquals(ActionReportType.YAWREASON, report.actionType);
            assertEquals(Long.valueOf(650002), report.driverID);
            assertEquals(Integer.valueOf(YawFeedbackReporter.STATUS_END), report.reportStatus);
            assertEquals("{\"LinkId\":11111,\"YawReasonType\":2,\"choice\":1}", report.reportData);
        } finally {
            navigation.destroy();
            Apollo.setToggle("map_nav_yaw_reason", false, null);
            NavConfig.getInstance().setDriverId("");
            System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
            server.shutdown();
        }
    }

    @Test
    public void reasonWindowClosesByItselfAndANewOffRouteReplacesIt() {
        DiDiNavigationContract.NavigationPresenter navView = new DefaultNavigationView(context, null);
        FrameLayout page = new FrameLayout(context);

        // As DiDiNavigationPresenter.showYawReasonView hands an off-route reason to its view.
        navView.showNavigationWithTimes(page, true, 2, "route-1", "adapter-1", 7001L,
                "{\"LinkId\":7001,\"YawReasonType\":2}", REASON, false);
        NavYawReasonView first = find(page, NavYawReasonView.class).get(0);
        assertEquals(REASON, ((TextView) first.findViewById(R.id.yaw_reason_view_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, first.getVisibility());

        navView.showNavigationWithTimes(page, true, 3, "route-1", "adapter-1", 7002L, "{}", null, false);
        List<NavYawReasonView> windows = find(page, NavYawReasonView.class);
        assertEquals(1, windows.size());
        NavYawReasonView second = windows.get(0);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(context.getString(R.string.nav_yaw_reason_title),
                ((TextView) second.findViewById(R.id.yaw_reason_view_title)).getText().toString());
    }

    @Test
    public void guidanceCardShowsInstructionAndTimeLeftAndGivesWayToTheVoiceAssistantLayer() {
        DefaultNavigationView.Options options = new DefaultNavigationView.Options();
        options.enableTopBar = true;
        DiDiNavigationContract.NavigationPresenter navView = new DefaultNavigationView(context, options, null);
        ViewGroup panel = (ViewGroup) navView.getNavigationView();

        navView.setText("300米后右转进入中关村大街");
        assertTrue(navView.hasText("300米后右转进入中关村大街"));
        TextView instruction = findText(panel, "300米后右转进入中关村大街");
        View card = (View) instruction.getParent();
        assertEquals(View.VISIBLE, card.getVisibility());

        // As the presenter's onSetDistanceTotalLeft hands on the time and distance left; arrival clears them.
        navView.setDistanceTotalLeft(65, 12300, 3900);
        assertEquals("1小时5分钟", navView.getETAText());
        assertEquals("12.3公里", navView.getEDAText());
        findText(panel, "1小时5分钟 12.3公里");
        navView.setDistanceTotalLeft(0, 0, 0);
        assertEquals("", navView.getETAText());

        navView.getRoadConditionHolder().show();
        navView.setMjoVisible(true);
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(navView.getRoadConditionHolder().isShowing());

        navView.setMjoVisible(false);
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    private static TextView findText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
