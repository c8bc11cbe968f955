package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.component.drunkwake.model.DrunkWakeBiz;
import com.peltelin.driver.order_serving.serving.component.drunkwake.model.DrunkWakeInfo;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The end-charge delay monitor on the driver's fixes, and the drunk-passenger report. */
@RunWith(RobolectricTestRunner.class)
public class ServingMonitorTest {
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

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mToLat = 39.90;
        order.mToLng = 116.40;
        return order;
    }

    private static void policy(boolean allow) {
        Map<String, Object> params = new HashMap<>();
        params.put("distance_a", 500);
        params.put("distance_b", 300);
        params.put("stay_x", 600);
        Apollo.setToggle("hh_driver_going_endcharge_policy", allow, params);
    }

    @Test
    public void endChargeMonitorBroadcastsWhenTheDriverLeavesTheDestination() throws Exception {
        policy(true);
        LocationInfo.getInstance().setCoordinate(39.9005, 116.4005);
        List<Integer> behaviors = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                behaviors.add(intent.getIntExtra(EndChargeDelayBehaviorMonitor.EXTRA_KEY_BEHAVIOR, -1));
            }
        }, new IntentFilter(EndChargeDelayBehaviorMonitor.ACTION_END_CHARGE_BEHAVIOR_TIMEOUT));

        EndChargeDelayBehaviorMonitor monitor = EndChargeDelayBehaviorMonitor.newInstance(order("o-e1"), 100);
        assertNotNull(monitor);
        monitor.start();
        // the driver drives off about 1.1 km from the destination without ending the charge
        LocationInfo.getInstance().setCoordinate(39.91, 116.40);
        assertTrue(await(() -> !behaviors.isEmpty()));
        assertEquals(EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE, (int) behaviors.get(0));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("action_end_charge_success").putExtra("params_oid", "o-e1"));
    }

    @Test
    public void endChargeMonitorStartsOnlyUnderItsPolicy() {
        LocationInfo.getInstance().setCoordinate(39.9005, 116.4005);
        policy(false);
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("o-e2"), 100));
        policy(true);
        // too far by route, too far by air, no order id
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("o-e2"), 800));
        LocationInfo.getInstance().setCoordinate(39.95, 116.40);
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("o-e2"), 100));
        LocationInfo.getInstance().setCoordinate(39.9005, 116.4005);
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order(null), 100));
        // each order is monitored once
        assertNotNull(EndChargeDelayBehaviorMonitor.newInstance(order("o-e2"), 100));
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("o-e2"), 100));
    }

    @Test
    public void drunkReportIsSentAndItsSuccessBroadcast() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"title\":\"Reported\"}}"));
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("com.didi.sdk.business.api.action.drunk_report_succeed"));
        List<String> results = new ArrayList<>();
        DrunkReportHelper.report("o-d1", "q-3", "2", new DrunkReportHelper.TripInfoPageReportCallback() {
            @Override
            public void onReportSucceed(DrunkReportResult.Data info) {
                results.add(info.title);
                super.onReportSucceed(info);
            }

            @Override
            public void onReportFailed() {
                results.add("failed");
            }
        });
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().contains("dDrunkReport"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("order_id=o-d1") && body.contains("question_id=q-3") && body.contains("answer_type=2"));
        assertTrue(await(() -> !results.isEmpty()));
        assertEquals("Reported", results.get(0));
        assertTrue(await(() -> !broadcasts.isEmpty()));
    }

    @Test
    public void drunkReminderIsAskedForTheOrder() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"show\":1,\"title\":\"Passenger may be drunk\"}}"));
        List<DrunkWakeInfo> answers = new ArrayList<>();
        DrunkWakeBiz.Companion.requestDrunkWakeInfo("o-w1", new NetRequestCallback<DrunkWakeInfo>() {
            @Override
            public void onReceiveResponse(String requestId, DrunkWakeInfo response) {
                answers.add(response);
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse response) {
            }
        });
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().contains("dDrunkReminder"));
        assertTrue(request.getBody().readUtf8().contains("order_id=o-w1"));
        assertTrue(await(() -> !answers.isEmpty()));
        assertEquals(1, answers.get(0).data.show);
        assertEquals("Passenger may be drunk", answers.get(0).data.title);
    }

    @Test
    public void drunkReportFailsWithoutItsAnswerOrOnAnError() throws Exception {
        List<String> results = new ArrayList<>();
        DrunkReportHelper.ReportCallback callback = new DrunkReportHelper.ReportCallback() {
            @Override
            public void onReportSucceed(DrunkReportResult.Data info) {
                results.add("ok");
            }

            @Override
            public void onReportFailed() {
                results.add("failed");
            }
        };
        DrunkReportHelper.Companion.report("o-d2", "q-3", "", callback);
        assertEquals("failed", results.get(0));
        assertEquals(0, server.getRequestCount());
        server.enqueue(new MockResponse().setBody("{\"errno\":7,\"errmsg\":\"closed\"}"));
        DrunkReportHelper.Companion.report("o-d2", "q-3", "1", callback);
        assertTrue(await(() -> results.size() == 2));
        assertEquals("failed", results.get(1));
    }
}
