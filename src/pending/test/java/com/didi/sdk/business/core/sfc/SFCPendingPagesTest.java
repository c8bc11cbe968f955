package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.SignManager;
import com.didi.sdk.business.api.SignRequest;
import com.didi.sdk.business.core.home.api.HomeContainerManager;
import com.didi.sdk.business.core.home.api.model.SFCInfo;
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu;
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity;
import com.didi.sdk.business.core.sfc.chooseorder.widget.SFCCancelTravelDialog;
import com.didi.sdk.business.core.sfc.home.model.Address;
import com.didi.sdk.business.core.sfc.home.model.TabItem;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment;
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout;
import com.didi.sdk.business.core.sfc.pre.dialog.SFCTravelRouteScheduleDialogFragment;
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.google.gson.Gson;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The hitch-ride pages that wait in src/pending for other areas' classes: the matched-order list (load, city
 * and county filters, invite), the agreement page, the unavailable page, the route change and the cancel dialog.
 * It waits here with them; it passed against stand-ins of HomeContainerManager (sfc/unavailable live data),
 * SFCInfo, DialogLauncher, LocalBroadcastSupport, ResourceUtils, DrawableHelper, SecurityGrabButton, RpcPoi and
 * BroadOrderApiProxy. Adjust the HomeContainerManager/SFCInfo lines to the home's real API when it lands.
 */
@RunWith(RobolectricTestRunner.class)
public class SFCPendingPagesTest {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> a : answers.entrySet()) {
                    if (path.contains("/" + a.getKey())) return new MockResponse().setBody(a.getValue());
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
        String f = null;
        for (String r : requests) f = r.contains("/" + op) ? r : f;
        return f;
    }

    private int count(String op) {
        int n = 0;
        for (String r : requests) n += r.contains("/" + op) ? 1 : 0;
        return n;
    }

    private void add(Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickItem(AlertDialog dialog, int position) {
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderListLoadsFiltersAndInvites() throws Exception {
        answers.put("dGetSfcMatchOrderList", "{\"errno\":0,\"data\":{\"list\":[{\"card_id\":\"c1\",\"order_info\":{\"oid\":\"o-1\",\"status\":1},\"detail\":{\"title\":\"Ms Li\"}},{\"card_id\":\"c2\",\"order_info\":{\"oid\":\"o-2\"}}]}}");
        answers.put("dGetSfcDestCounty", "{\"errno\":0,\"data\":{\"name\":[{\"id\":\"31\",\"name\":\"Heping\"}]}}");
        answers.put("dSfcGetPsgStartTime", "{\"errno\":0,\"data\":{\"title\":\"When?\",\"times\":[{\"time\":1700000000,\"text\":\"08:00\"}]}}");
        answers.put("dSfcInviteOrder", "{\"errno\":0,\"data\":{\"travel_id\":\"t-5\"}}");
        TabItem tab = new Gson().fromJson("{\"tab_type\":2,\"travel_type\":\"inter\",\"select_models\":[{\"type\":\"city_select\",\"name\":\"City\"},{\"type\":\"county_select\",\"name\":\"County\"}]}", TabItem.class);
        MatchOrderListFragment f = MatchOrderListFragment.Companion.newInstance(0, 2, tab);
        add(f);
        RecyclerView recycler = f.getView().findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        assertTrue(last("dGetSfcMatchOrderList").contains("travel_type=2"));

        SFCFilterLayout filter = f.getView().findViewById(R.id.filter_layout);
        filter.getChildAt(0).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity", pick.getComponent().getClassName());
        Address city = new Address(); city.setId("3"); city.setName("Tianjin");
        f.onActivityResult(0x10, Activity.RESULT_OK, new Intent().putExtra("result_city_data", city));
        waitFor(() -> count("dGetSfcMatchOrderList") == 2);
        assertTrue(last("dGetSfcMatchOrderList").contains("dest_city_id=3"));
        assertEquals("Tianjin", ((TextView) filter.getChildAt(0)).getText().toString());

        filter.getChildAt(1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        clickItem(ShadowAlertDialog.getLatestAlertDialog(), 0);
        waitFor(() -> count("dGetSfcMatchOrderList") == 3);
        assertTrue(last("dGetSfcMatchOrderList").contains("dest_county_id=31"));
        assertEquals("Heping", ((TextView) filter.getChildAt(1)).getText().toString());
        ShadowAlertDialog.reset();

        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        recycler.getChildAt(0).findViewById(R.id.sfc_passenger_invite).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(last("dSfcGetPsgStartTime").contains("oid=o-1"));
        clickItem(ShadowAlertDialog.getLatestAlertDialog(), 0);
        waitFor(() -> count("dSfcInviteOrder") == 1);
        String invite = last("dSfcInviteOrder");
        assertTrue(invite, invite.contains("oid=o-1") && invite.contains("card_id=c1") && invite.contains("start_time=1700000000") && invite.contains("cheat_model=1"));
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            for (Activity a : new Activity[] {host, com.didi.sdk.business.api.ActivityTracker.getInstance().getCurrentActivity()}) {
                for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) started.add(i);
            }
            for (Intent i : started) {
                if (i.getComponent().getClassName().equals(SFCChooseOrderActivity.class.getName())) return "t-5".equals(i.getStringExtra("params_travel_id"));
            }
            return false;
        });
    }

    @Test
    public void unsignedPageSignsWithTheAgreement() throws Exception {
        List<SignRequest.SignRequestParams> signed = new ArrayList<>();
        SignManager.getInstance().setRequest((params, callback) -> { signed.add(params); callback.onSignSucceed(); });
        SFCInfo info = new SFCInfo();
        info.signAgreementInfo = new SFCInfo.SignAgreementInfo();
        info.signAgreementInfo.title = "Join hitch rides";
        info.signAgreementInfo.subtitle = "Sign";
        info.signAgreementInfo.contractId = "k-1";
        info.signAgreementInfo.agreementDetail = new SFCInfo.Detail();
        info.signAgreementInfo.agreementDetail.agreementNo = "A-9";
        HomeContainerManager.getInstance().sfc.setValue(info);
        SFCUnSignedFragment f = new SFCUnSignedFragment();
        add(f);
        assertEquals("Sign", ((TextView) f.getView().findViewById(R.id.btn_submit)).getText().toString());
        f.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals(0, signed.size());
        f.getView().findViewById(R.id.iv_check).performClick();
        f.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals(1, signed.size());
        assertTrue(signed.get(0).agreePolicy);
        assertEquals("A-9", signed.get(0).agreementNo);
        assertEquals("k-1", signed.get(0).contractId);
    }

    @Test
    public void unavailablePageShowsTheServersText() throws Exception {
        SFCInfo info = new SFCInfo();
        info.content = new SFCInfo.Content();
        info.content.text = "Not open in your city";
        HomeContainerManager.getInstance().unavailable.setValue(info);
        SFCUnavailableFragment f = new SFCUnavailableFragment();
        add(f);
        assertEquals("Not open in your city", ((TextView) f.getView().findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, f.getView().findViewById(R.id.extra).getVisibility());
    }

    @Test
    public void routeChangeAsksTheServerAndTellsThePages() throws Exception {
        answers.put("dSfcChangeRoute", "{\"errno\":0,\"data\":{\"oid\":\"o-2\"}}");
        List<String> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { told.add(i.getAction()); }
        }, new IntentFilter("action_order_change_route"));
        SFCRouteDialogModel model = new Gson().fromJson("{\"title\":\"Order of pick-ups\",\"schedule_list\":[{\"oid\":\"o-2\",\"text\":\"Ms Wang first\",\"ch_type\":\"first\",\"track_label\":\"wang\"}]}", SFCRouteDialogModel.class);
        SFCTravelRouteScheduleDialogFragment d = SFCTravelRouteScheduleDialogFragment.Companion.newInstance("t-1", model);
        d.showDialog(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isShowing());
        ViewGroupHelper.clickText(d.getView(), "Ms Wang first");
        waitFor(() -> told.size() == 1);
        String r = last("dSfcChangeRoute");
        assertTrue(r, r.contains("travel_id=t-1") && r.contains("oid=o-2") && r.contains("ch_type=first"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void cancelDialogHandsThePickedReason() throws Exception {
        MoreMenu m = new MoreMenu(); m.setActionType("plan_changed"); m.setTitle("My plan changed");
        List<String> picked = new ArrayList<>();
        SFCCancelTravelDialog.Companion.show(Collections.singletonList(m), picked::add);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment d = host.getSupportFragmentManager().findFragmentByTag("d");
        assertNotNull(d);
        RecyclerView list = d.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals("My plan changed", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("plan_changed"), picked);
    }

    static class ViewGroupHelper {
        static boolean clickText(View v, String text) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) { v.performClick(); return true; }
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
            }
            return false;
        }
    }
}
