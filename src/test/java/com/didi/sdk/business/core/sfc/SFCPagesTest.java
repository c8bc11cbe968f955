package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.SignManager;
import com.didi.sdk.business.api.SignRequest;
import com.didi.sdk.business.core.home.api.HomeContainerManager;
import com.didi.sdk.business.core.home.api.model.SFCInfo;
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity;
import com.didi.sdk.business.core.sfc.home.model.Address;
import com.didi.sdk.business.core.sfc.home.view.SFCHomeActivity;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment;
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout;
import com.didi.sdk.business.core.sfc.pre.dialog.SFCTravelRouteScheduleDialogFragment;
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel;
import com.didi.sdk.business.view.button.SecurityGrabButton;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.home.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The hitch-ride pages: the tab (SFCHomeActivity) shows the hitch-ride home with its matched-passenger list (load,
 * city and county filters, invite), the agreement page or the unavailable page as the home's data has it; the
 * route-change dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SFCPagesTest {
    private final MockWebServer server = new MockWebServer();
    /** operation name -> JSON answer */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** each request as "path body" */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> a : answers.entrySet()) {
                    if (path.contains("/" + a.getKey())) {
                        return new MockResponse().setBody(a.getValue());
                    }
                }
                return new MockResponse().setBody("{\"errno\":0}");
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        for (BroadcastReceiver r : receivers) {
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(r);
        }
        HomeContainerManager.getInstance().getSfcInfo().setValue(null);
        HomeContainerManager.getInstance().getUnavailable().setValue(null);
        SignManager.getInstance().setRequest(null);
        SecurityGrabButton.reset();
        ShadowAlertDialog.reset();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!c.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private String last(String op) {
        String found = null;
        for (String r : requests) {
            found = r.contains("/" + op) ? r : found;
        }
        return found;
    }

    private int count(String op) {
        int n = 0;
        for (String r : requests) {
            n += r.contains("/" + op) ? 1 : 0;
        }
        return n;
    }

    /** Opens the hitch-ride tab and returns the page it shows. */
    private Fragment openTab() {
        host = Robolectric.buildActivity(SFCHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void clickItem(AlertDialog dialog, int position) {
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeListsMatchedPassengersFiltersAndInvites() throws Exception {
        answers.put("dGetSfcIndex", "{\"errno\":0,\"data\":{\"tabs\":[{\"name\":\"Intercity\",\"tab_type\":2,\"travel_type\":\"inter\","
                + "\"select_models\":[{\"type\":\"city_select\",\"name\":\"City\"},{\"type\":\"county_select\",\"name\":\"County\"}]}]}}");
        answers.put("dGetSfcMatchOrderList", "{\"errno\":0,\"data\":{\"list\":[{\"card_id\":\"c1\",\"order_info\":{\"oid\":\"o-1\",\"status\":1},"
                + "\"detail\":{\"title\":\"Ms Li\"}},{\"card_id\":\"c2\",\"order_info\":{\"oid\":\"o-2\"},\"detail\":{\"title\":\"Mr Zhao\"}}]}}");
        answers.put("dGetSfcDestCounty", "{\"errno\":0,\"data\":{\"name\":[{\"id\":\"31\",\"name\":\"Heping\"}]}}");
        answers.put("dSfcGetPsgStartTime", "{\"errno\":0,\"data\":{\"title\":\"When?\",\"times\":[{\"time\":1700000000,\"text\":\"08:00\"}]}}");
        answers.put("dSfcInviteOrder", "{\"errno\":0,\"data\":{\"travel_id\":\"t-5\"}}");
        SFCHomeFragment home = (SFCHomeFragment) openTab();
        waitFor(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        MatchOrderListFragment f = (MatchOrderListFragment) home.getChildFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = f.getView().findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        assertTrue(last("dGetSfcMatchOrderList").contains("travel_type=2"));

        // the city filter opens the city page; the city picked narrows the list
        SFCFilterLayout filter = f.getView().findViewById(R.id.filter_layout);
        filter.getChildAt(0).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity", pick.getComponent().getClassName());
        Address city = new Address();
        city.setId("3");
        city.setName("Tianjin");
        f.onActivityResult(0x10, Activity.RESULT_OK, new Intent().putExtra("result_city_data", city));
        waitFor(() -> count("dGetSfcMatchOrderList") == 2);
        assertTrue(last("dGetSfcMatchOrderList").contains("dest_city_id=3"));
        assertEquals("Tianjin", ((TextView) filter.getChildAt(0)).getText().toString());

        // the county list comes from the server for that city; the county picked narrows it further
        filter.getChildAt(1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(last("dGetSfcDestCounty").contains("dest_city_id=3"));
        clickItem(ShadowAlertDialog.getLatestAlertDialog(), 0);
        waitFor(() -> count("dGetSfcMatchOrderList") == 3);
        assertTrue(last("dGetSfcMatchOrderList").contains("dest_county_id=31"));
        assertEquals("Heping", ((TextView) filter.getChildAt(1)).getText().toString());
        ShadowAlertDialog.reset();

        // invite the first passenger: the departure time is picked from the passenger's, the invitation is sent,
        // and the driver's travel page opens
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        assertEquals("Ms Li", ((TextView) recycler.getChildAt(0).findViewById(R.id.sfc_passenger_title)).getText().toString());
        recycler.getChildAt(0).findViewById(R.id.sfc_passenger_invite).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(last("dSfcGetPsgStartTime").contains("oid=o-1"));
        clickItem(ShadowAlertDialog.getLatestAlertDialog(), 0);
        waitFor(() -> count("dSfcInviteOrder") == 1);
        String invite = last("dSfcInviteOrder");
        assertTrue(invite, invite.contains("oid=o-1") && invite.contains("card_id=c1")
                && invite.contains("start_time=1700000000") && invite.contains("cheat_model=1"));
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            for (Activity a : new Activity[] {host, ActivityTracker.getInstance().getCurrentActivity()}) {
                for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    started.add(i);
                }
            }
            for (Intent i : started) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(SFCChooseOrderActivity.class.getName())) {
                    return "t-5".equals(i.getStringExtra("params_travel_id"));
                }
            }
            return false;
        });
    }

    @Test
    public void anInviteTheServerRefusesReloadsTheList() throws Exception {
        answers.put("dGetSfcIndex", "{\"errno\":0,\"data\":{\"tabs\":[{\"name\":\"Intercity\",\"tab_type\":2}]}}");
        answers.put("dGetSfcMatchOrderList", "{\"errno\":0,\"data\":{\"list\":[{\"card_id\":\"c1\",\"order_info\":{\"oid\":\"o-1\"}}]}}");
        answers.put("dSfcGetPsgStartTime", "{\"errno\":0,\"data\":{\"times\":[{\"time\":1700000000,\"text\":\"08:00\"}]}}");
        answers.put("dSfcInviteOrder", "{\"errno\":3002,\"errmsg\":\"The passenger left\"}");
        SFCHomeFragment home = (SFCHomeFragment) openTab();
        waitFor(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView recycler = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        recycler.getChildAt(0).findViewById(R.id.sfc_passenger_invite).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        clickItem(ShadowAlertDialog.getLatestAlertDialog(), 0);
        waitFor(() -> count("dGetSfcMatchOrderList") == 2);
        assertEquals(1, count("dSfcInviteOrder"));
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), i.getComponent() != null && i.getComponent().getClassName().equals(SFCChooseOrderActivity.class.getName()));
        }
    }

    @Test
    public void agreementPageSignsOnceTheDriverAgrees() throws Exception {
        List<SignRequest.SignRequestParams> signed = new ArrayList<>();
        SignManager.getInstance().setRequest((params, callback) -> {
            signed.add(params);
            callback.onSignSucceed();
        });
        SFCInfo info = new Gson().fromJson("{\"sign_agreement_info\":{\"title\":\"Join hitch rides\",\"subtitle\":\"Sign\","
                + "\"contract_id\":\"k-1\",\"agreement_detail\":{\"agreement_no\":\"A-9\"}}}", SFCInfo.class);
        HomeContainerManager.getInstance().getSfcInfo().setValue(info);
        SFCUnSignedFragment f = (SFCUnSignedFragment) openTab();
        View submit = f.getView().findViewById(R.id.btn_submit);
        assertEquals("Sign", ((TextView) submit).getText().toString());
        // not agreed yet: the sign request is refused before it goes out
        submit.performClick();
        assertEquals(0, signed.size());
        f.getView().findViewById(R.id.iv_check).performClick();
        submit.performClick();
        assertEquals(1, signed.size());
        assertTrue(signed.get(0).agreePolicy);
        assertEquals("A-9", signed.get(0).agreementNo);
        assertEquals("k-1", signed.get(0).contractId);

        // once signed, the home's data holds no agreement: the tab shows the hitch-ride home
        HomeContainerManager.getInstance().getSfcInfo().setValue(new SFCInfo());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SFCHomeFragment);
    }

    @Test
    public void agreementIsSignedWithTheServerThroughTheAppsRequest() throws Exception {
        answers.put("dGetHomePageInfo", "{\"errno\":0,\"data\":{\"sfc_info\":{\"sign_agreement_info\":{\"subtitle\":"
                + "\"Sign\",\"biz_type\":3,\"agreement_detail\":{\"agreement_no\":\"A-9\"}}}}}");
        answers.put("dSignAgreement", "{\"errno\":2101,\"errmsg\":\"Agreement expired\"}");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> HomeContainerManager.getInstance().getSfcInfo().getValue() != null);
        SFCUnSignedFragment f = (SFCUnSignedFragment) openTab();
        f.getView().findViewById(R.id.iv_check).performClick();
        f.getView().findViewById(R.id.btn_submit).performClick();
        // refused: the driver is told the server's reason
        waitFor(() -> "Agreement expired".equals(ShadowToast.getTextOfLatestToast()));
        String sign = last("dSignAgreement/index");
        assertTrue(sign, sign.contains("scene=3") && sign.contains("doc_id=A-9"));

        // signed: the home is asked again, and its new reply, without the agreement, turns the tab to the hitch-ride home
        answers.put("dSignAgreement", "{\"errno\":0}");
        answers.put("dGetHomePageInfo", "{\"errno\":0,\"data\":{\"sfc_info\":{}}}");
        f.getView().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SFCHomeFragment);
        home.destroy();
    }

    @Test
    public void unavailablePageShowsTheServersReason() throws Exception {
        SFCInfo info = new Gson().fromJson("{\"content\":{\"text\":\"Not open in your city\"}}", SFCInfo.class);
        HomeContainerManager.getInstance().getUnavailable().setValue(info);
        SFCUnavailableFragment f = (SFCUnavailableFragment) openTab();
        assertEquals("Not open in your city", ((TextView) f.getView().findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, f.getView().findViewById(R.id.extra).getVisibility());
    }

    @Test
    public void routeChangeIsSentAndTheOrderPagesAreTold() throws Exception {
        answers.put("dSfcChangeRoute", "{\"errno\":0,\"data\":{\"oid\":\"o-2\"}}");
        List<String> told = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                told.add(i.getAction());
            }
        };
        receivers.add(receiver);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver,
                new IntentFilter("action_order_change_route"));
        SFCRouteDialogModel model = new Gson().fromJson("{\"title\":\"Order of pick-ups\",\"schedule_list\":[{\"oid\":\"o-2\","
                + "\"text\":\"Ms Wang first\",\"ch_type\":\"first\",\"track_label\":\"wang\"}]}", SFCRouteDialogModel.class);
        SFCTravelRouteScheduleDialogFragment d = SFCTravelRouteScheduleDialogFragment.Companion.newInstance("t-1", model);
        d.showDialog(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isShowing());
        assertTrue(clickText(d.getView(), "Ms Wang first"));
        waitFor(() -> told.size() == 1);
        String r = last("dSfcChangeRoute");
        assertTrue(r, r.contains("travel_id=t-1") && r.contains("oid=o-2") && r.contains("ch_type=first"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }
}
