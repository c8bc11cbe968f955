package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.serving.order.OrderStatus;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil;
import com.squareup.wire.Message;

import java.util.List;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Pushes and requests of the serving page, as the app's start registers them: the arrival check and the pickup
 * intercept dialog (push 991008), the security call (990005), the realtime fee and the departure change.
 */
@RunWith(RobolectricTestRunner.class)
public class ServingPushTest {
    private static final String INTERCEPT = "{\"type\":1,\"dialogInfo\":{\"title\":\"Too early\",\"content\":\"wait\","
            + "\"buttons\":[{\"text\":\"OK\"}]}}";
    private final MockWebServer server = new MockWebServer();
    private volatile String applyArrivedAnswer = "{\"errno\":0,\"data\":" + INTERCEPT + "}";
    private final java.util.concurrent.atomic.AtomicInteger applyCount = new java.util.concurrent.atomic.AtomicInteger();
    private NOrderInfo order;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean apply = request.getPath().contains("dApplyArrived");
                if (apply) {
                    applyCount.incrementAndGet();
                }
                String body = apply ? applyArrivedAnswer : "{\"errno\":0}";
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        order = new NOrderInfo();
        order.mOrderId = "o-1";
        order.mStatus = OrderStatus.STATE_ACCEPTED;
        order.mOrderType = NOrderInfo.ORDER_TYPE_APPOINTMENT;
        OrderCache.getInstance().setOrderInfo(order);
    }

    @After
    public void tearDown() throws Exception {
        com.didi.sdk.business.api.serving.ServingManager.getInstance().getOrderManager().removeOrder("o-1");
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void push(PushMessageType type, Message payload) {
        PushMsg msg = new PushMsg(1L, type.getValue(), ByteString.of(payload.toByteArray()));
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), msg.toByteArray());
    }

    private static void dmc(int id, String body) {
        push(PushMessageType.kPushMessageTypeUnifyReq, new UnifyReq.Builder().id(id).msg_id("m-" + id).msg_body(body).build());
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private RecordedRequest takeRequest(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(path)) {
                return r;
            }
        }
        return null;
    }

    private static Fragment dialogOf(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("boom_dialog");
    }

    @Test
    public void arrivalCheckAndPickupPushShowTheInterceptDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ArrivedInterceptUtil.applyArrivedAppoint();
        RecordedRequest apply = takeRequest("dApplyArrived");
        assertNotNull(apply);
        assertTrue(apply.getBody().readUtf8().contains("oid=o-1"));
        assertTrue(await(() -> dialogOf(activity) != null));
        activity.getSupportFragmentManager().beginTransaction().remove(dialogOf(activity)).commitNow();

        // the common-dialog push of another order, or of a non-appointment order, shows nothing
        String body = "{\"oid\":\"o-1\",\"type\":1,\"intercept_json\":" + new com.google.gson.Gson().toJson(INTERCEPT) + "}";
        dmc(991008, body.replace("o-1", "o-2"));
        assertNull(dialogOf(activity));
        order.mOrderType = 0;
        dmc(991008, body);
        assertNull(dialogOf(activity));

        order.mOrderType = NOrderInfo.ORDER_TYPE_APPOINTMENT;
        dmc(991008, body);
        assertNotNull(dialogOf(activity));
    }

    @Test
    public void arrivalCheckOutsidePickupOrRefusedShowsNoDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        order.mStatus = OrderStatus.STATE_PAID;
        ArrivedInterceptUtil.applyArrivedAppoint();
        order.mStatus = OrderStatus.STATE_ACCEPTED;
        applyArrivedAnswer = "{\"errno\":3,\"errmsg\":\"no\"}";
        ArrivedInterceptUtil.applyArrivedAppoint();
        // only the second call reached the server, and its refusal shows no dialog
        RecordedRequest first = takeRequest("dApplyArrived");
        assertNotNull(first);
        Thread.sleep(300);
        assertNull(dialogOf(activity));
        assertEquals(1, applyCount.get());
    }

    @Test
    public void securityCallPushWithoutOverlayPermissionReportsNoPermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        dmc(990005, "{\"oid\":\"o-1\",\"phone_id\":\"p-7\",\"phone_type\":2}");
        RecordedRequest upload = takeRequest("dUploadCallStatus");
        assertNotNull(upload);
        String params = upload.getPath() + upload.getBody().readUtf8();
        assertTrue(params, params.contains("phone_id=p-7") && params.contains("status=5") && params.contains("oid=o-1"));
    }

    @Test
    public void securityCallPushWithOverlayPermissionShowsTheReminderAndReportsTheCallsEnd() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        dmc(990005, "{\"oid\":\"o-1\",\"phone_id\":\"p-8\",\"phone_type\":2,\"title\":\"Passenger calling\","
                + "\"content\":\"Trip to Futian Station\"}");
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        assertTrue(await(() -> !windows.getViews().isEmpty()));
        List<View> shown = windows.getViews();
        View reminder = shown.get(shown.size() - 1);
        assertEquals("Passenger calling", ((TextView) reminder.findViewById(R.id.smartCallTitleView)).getText().toString());
        assertEquals("Trip to Futian Station", ((TextView) reminder.findViewById(R.id.smartCallContentView)).getText().toString());
        assertTrue(takeRequest("dUploadCallStatus").getBody().readUtf8().contains("status=1"));

        reminder.findViewById(R.id.smartCallRejectView).performClick();
        assertFalse(windows.getViews().contains(reminder));
        RecordedRequest ended = takeRequest("dUploadCallStatus");
        assertNotNull(ended);
        String params = ended.getBody().readUtf8();
        assertTrue(params, params.contains("phone_id=p-8") && params.contains("status=3") && params.contains("oid=o-1"));
    }

    @Test
    public void feeAndDeparturePushesUpdateTheOrder() throws Exception {
        push(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2, new OrderRealtimeFeeReqV2.Builder()
                .oid("o-1").timestamp(20L).total_fee("23.5").plutus_data("pd").build());
        assertTrue(await(() -> "23.5".equals(order.mTotalFee)));
        assertEquals("pd", order.mPlutusData);
        // an older fee does not replace a newer one
        push(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2, new OrderRealtimeFeeReqV2.Builder()
                .oid("o-1").timestamp(10L).total_fee("9").build());
        Thread.sleep(200);
        assertEquals("23.5", order.mTotalFee);

        push(PushMessageType.kPushMessageTypeCommonMsgReq, new CommonMsgReq.Builder().recommond_type(114)
                .recommond_msg("{\"oid\":\"o-1\",\"from_lat\":39.9,\"from_lng\":116.4,\"from_name\":\"Gate 2\"}").build());
        assertTrue(await(() -> "Gate 2".equals(order.mFromName)));
        assertEquals(39.9, order.mFromLat, 1e-9);
        assertEquals(116.4, order.mFromLng, 1e-9);

        // once the passenger is aboard the departure stays
        order.mStatus = 6;
        push(PushMessageType.kPushMessageTypeCommonMsgReq, new CommonMsgReq.Builder().recommond_type(114)
                .recommond_msg("{\"oid\":\"o-1\",\"from_lat\":1,\"from_lng\":2,\"from_name\":\"Late\"}").build());
        Thread.sleep(200);
        assertFalse("Late".equals(order.mFromName));
    }
}
