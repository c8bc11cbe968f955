package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity;
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel;
import com.didi.sdk.business.core.sfc.home.model.Address;
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The hitch-ride pages: a travel's page following the travel pushes, cancelling it, the destination city list. */
@RunWith(RobolectricTestRunner.class)
public class SFCTravelTest {
    private final MockWebServer server = new MockWebServer();
    /** operation name -> JSON answer */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** each request as "path body" */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ServiceController<PushConnService> pushService;
    private final List<ActivityController<?>> pages = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (path.contains("/" + answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                return new MockResponse().setBody("{\"errno\":0}");
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LoginManager.getInstance().onLogin("7", "13800000000", "tok-7", "ticket-7");
        pushService = Robolectric.buildService(PushConnService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> page : pages) {
            page.destroy();
        }
        pushService.destroy();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private int count(String operation) {
        int n = 0;
        for (String r : requests) {
            n += r.contains("/" + operation) ? 1 : 0;
        }
        return n;
    }

    private String last(String operation) {
        String found = null;
        for (String r : requests) {
            found = r.contains("/" + operation) ? r : found;
        }
        return found;
    }

    private static void push(int type, String msg) {
        CommonMsgReq payload = new CommonMsgReq.Builder().recommond_type(type).recommond_msg(msg).build();
        PushMsg pushMsg = new PushMsg(System.nanoTime(), PushMessageType.kPushMessageTypeCommonMsgReq.getValue(),
                ByteString.of(payload.toByteArray()));
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), pushMsg.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the travel's page the way the home does (its navigator) and waits for its orders. */
    private ActivityController<SFCChooseOrderActivity> openTravel(String travelId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SFCChooseOrderActivity.Companion.getNavigator().navigate(app, travelId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SFCChooseOrderActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SFCChooseOrderActivity> page = Robolectric.buildActivity(SFCChooseOrderActivity.class, intent).setup();
        pages.add(page);
        LinearLayout list = page.get().findViewById(R.id.sfc_choose_order_list);
        waitFor(() -> list.getChildCount() > 0);
        return page;
    }

    @Test
    public void paidAndCancelledPushesReloadTheTravelPageAndATravelCancelClosesIt() throws Exception {
        answers.put("dGetSfcChooseOrderPage", "{\"errno\":0,\"data\":{\"title\":\"To Tianjin 08:00\","
                + "\"order_list\":[{\"oid\":\"o-1\",\"title\":\"Ms Li\",\"status_text\":\"invited\"}]}}");
        ActivityController<SFCChooseOrderActivity> page = openTravel("t-1");
        SFCChooseOrderActivity activity = page.get();
        assertTrue(last("dGetSfcChooseOrderPage").contains("travel_id=t-1"));
        assertEquals("To Tianjin 08:00", ((TextView) activity.findViewById(R.id.sfc_choose_order_title)).getText().toString());
        assertEquals("Ms Li invited", ((TextView) ((LinearLayout) activity.findViewById(R.id.sfc_choose_order_list)).getChildAt(0)).getText().toString());

        // the passenger of o-1 paid (303): the page loads again with the new state
        answers.put("dGetSfcChooseOrderPage", "{\"errno\":0,\"data\":{\"title\":\"To Tianjin 08:00\","
                + "\"order_list\":[{\"oid\":\"o-1\",\"title\":\"Ms Li\",\"status_text\":\"paid\"}]}}");
        push(303, "{\"oid\":\"o-1\"}");
        waitFor(() -> count("dGetSfcChooseOrderPage") == 2);
        LinearLayout list = activity.findViewById(R.id.sfc_choose_order_list);
        waitFor(() -> "Ms Li paid".equals(((TextView) list.getChildAt(0)).getText().toString()));

        // pushes of orders not on this page, or without an oid, leave it alone
        push(13, "{\"oid\":\"o-2\",\"text\":\"cancelled\"}");
        push(303, "{}");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("dGetSfcChooseOrderPage"));

        // its passenger cancelled (13): loads again
        push(13, "{\"oid\":\"o-1\",\"text\":\"The passenger cancelled\",\"tts\":\"\"}");
        waitFor(() -> count("dGetSfcChooseOrderPage") == 3);

        // another travel's cancel (3300) does not close it; its own does
        push(3300, "{\"travel_id\":\"t-9\",\"text\":\"cancelled\"}");
        assertFalse(activity.isFinishing());
        push(3300, "{\"travel_id\":\"t-1\",\"text\":\"Your travel was cancelled\"}");
        assertTrue(activity.isFinishing());

        // a closed page no longer listens
        pages.remove(page);
        page.destroy();
        push(303, "{\"oid\":\"o-1\"}");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, count("dGetSfcChooseOrderPage"));
    }

    /** Picks the reason in the cancel dialog the travel page shows. */
    private static void pickReason(SFCChooseOrderActivity activity, String reason) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SFCCancelTravelDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView reasons = activity.getSupportFragmentManager().findFragmentByTag("SFCCancelTravelDialog")
                .getView().findViewById(R.id.recycler_view);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1000, 1000);
        assertEquals(reason, ((TextView) reasons.getChildAt(0)).getText().toString());
        reasons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancellingTheTravelAsksTheReasonsThenCancelsAndClosesThePage() throws Exception {
        answers.put("dGetSfcChooseOrderPage", "{\"errno\":0,\"data\":{\"title\":\"t\",\"order_list\":[{\"oid\":\"o-1\"}]}}");
        answers.put("dSfcPreCancelTravel", "{\"errno\":0,\"data\":{\"tip\":\"Cancel?\",\"operate_list\":"
                + "[{\"action_type\":\"plan_changed\",\"title\":\"My plan changed\"}]}}");
        answers.put("dSfcCancelTravel", "{\"errno\":0,\"errmsg\":\"Cancelled\"}");
        SFCChooseOrderActivity activity = openTravel("t-2").get();
        SFCChooseOrderViewModel viewModel = new ViewModelProvider(activity).get(SFCChooseOrderViewModel.class);

        activity.findViewById(R.id.sfc_choose_order_cancel_btn).performClick();
        waitFor(() -> viewModel.getPreCancelTravelInfo().getValue() != null);
        assertEquals("plan_changed", viewModel.getPreCancelTravelInfo().getValue().getOperateList().get(0).getActionType());
        assertTrue(last("dSfcPreCancelTravel").contains("travel_id=t-2"));

        // the reasons are shown; the server refuses the one picked: the page stays
        answers.put("dSfcCancelTravel", "{\"errno\":1,\"errmsg\":\"Orders are in progress\"}");
        pickReason(activity, "My plan changed");
        waitFor(() -> count("dSfcCancelTravel") == 1);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        answers.put("dSfcCancelTravel", "{\"errno\":0,\"errmsg\":\"Cancelled\"}");
        activity.findViewById(R.id.sfc_choose_order_cancel_btn).performClick();
        waitFor(() -> count("dSfcPreCancelTravel") == 2);
        pickReason(activity, "My plan changed");
        waitFor(activity::isFinishing);
        String query = last("dSfcCancelTravel");
        assertTrue(query, query.contains("travel_id=t-2") && query.contains("action_type=plan_changed"));
    }

    @Test
    public void destinationCityListIsAskedForTheDriversPlaceAndThePickedCityGoesBack() throws Exception {
        LocationInfo.getInstance().setCity("1", "Beijing");
        LocationInfo.getInstance().setCoordinate(39.9, 116.4);
        answers.put("dGetDestCity", "{\"errno\":0,\"data\":{\"cities\":[{\"id\":\"3\",\"name\":\"Tianjin\"},"
                + "{\"id\":\"5\",\"name\":\"Baoding\"}]}}");
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.sfc_select_city_list);
        waitFor(() -> list.getAdapter() != null);
        String query = last("dGetDestCity");
        assertTrue(query, query.contains("city_id=1") && query.contains("lat=39.9") && query.contains("lng=116.4"));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Baoding", list.getAdapter().getItem(1));

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address picked = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("result_city_data");
        assertEquals("5", picked.getId());
        assertEquals("Baoding", picked.getName());
    }

    @Test
    public void destinationCityErrorLeavesTheListEmpty() throws Exception {
        answers.put("dGetDestCity", "{\"errno\":1001,\"errmsg\":\"busy\"}");
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        waitFor(() -> count("dGetDestCity") == 1);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ListView) activity.findViewById(R.id.sfc_select_city_list)).getAdapter());
        assertNotNull(activity);
    }
}
