package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.order.ServingKeys;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.ServerReplies;
import com.peltelin.driver.order_serving.carpool.seatwaitpassenger.SeatWaitPassengerState;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Carpool seat wait: entered for an order, the begin-charge reply puts it in charge; nothing after the exit. */
@RunWith(RobolectricTestRunner.class)
public class SeatWaitPassengerStateTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent.getAction());
        }
    };
    private ServerReplies replies;

    @Before
    public void setUp() throws Exception {
        server.start();
        replies = new ServerReplies(server, "dBeginCharge");
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("action_route_plan_query"));
    }

    @After
    public void tearDown() throws Exception {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
        ServingManager.getInstance().getOrderManager().removeOrder("o-w1");
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void beginChargeReplyPutsTheOrderInChargeAndAnswersAfterTheExitAreIgnored() throws Exception {
        NOrderInfo waiting = new NOrderInfo();
        waiting.mOrderId = "o-w1";
        waiting.travelId = "t-w";
        waiting.mStatus = 5;
        OrderCache.getInstance().setOrderInfo(waiting);

        SeatWaitPassengerState state = new SeatWaitPassengerState();
        Bundle data = new Bundle();
        data.putString(ServingKeys.Keys.ParamKeys.PARAM_OID, "o-w1");
        state.enter(data);
        assertTrue(state.isEntered());

        replies.add("{\"errno\":0,\"data\":{\"oid\":\"o-w1\",\"travel_id\":\"t-w\",\"status\":6}}");
        state.beginCharge();
        assertTrue(replies.take().getBody().readUtf8().contains("oid=o-w1"));
        for (int i = 0; i < 250 && broadcasts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(6, OrderCache.getInstance().getOrderInfo("o-w1").mStatus);
        assertEquals("action_route_plan_query", broadcasts.get(0));

        state.exit();
        assertFalse(state.isEntered());
        assertNull(state.getOrderId());
        NOrderBeginChargeResponse late = new NOrderBeginChargeResponse();
        NOrderInfo charged = new NOrderInfo();
        charged.mOrderId = "o-w1";
        charged.mStatus = 7;
        late.setData(charged);
        state.handleChargeResponse(late, "o-w1");
        assertEquals(6, OrderCache.getInstance().getOrderInfo("o-w1").mStatus);
    }
}
