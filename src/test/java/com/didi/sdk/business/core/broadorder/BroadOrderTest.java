package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.api.BroadOrderApiProxy;
import com.didi.sdk.business.core.broadorder.api.BroadOrderData;
import com.didi.sdk.business.core.broadorder.api.common.BroadOrderRequests;
import com.didi.sdk.business.core.broadorder.manager.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStatus;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.view.show.BroadOrderGrabFragment;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.peltelin.driver.home.MainActivity;

import com.peltelin.driver.ServerReplies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Broadcast orders: grabbed with its result polled, refused with the grab status polled, restored on return. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {
    private final MockWebServer server = new MockWebServer();
    private final ServerReplies replies = new ServerReplies(server, "Strive", "Refuse");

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

    private static BroadOrderData.BroadOrderInfo order(String id, long expireTime) {
        BroadOrderData.BroadOrderInfo info = new BroadOrderData.BroadOrderInfo();
        info.orderId = id;
        info.description = "Airport, 32 km";
        info.expireTime = expireTime;
        return info;
    }

    private RecordedRequest next() throws Exception {
        RecordedRequest request = replies.take();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    @Test
    public void grabbedOrderIsPolledUntilItIsTheDrivers() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertTrue(BroadOrderApiProxy.getInstance().isBroadOrderEnabled());
        BroadOrderManager.getInstance().onOrderReceived(order("1001", 0), BroadOrderConstants.BroadOrderTypes.TYPE_GRAB);
        shadowOf(Looper.getMainLooper()).idle();
        BroadOrderGrabFragment page = (BroadOrderGrabFragment) home.getSupportFragmentManager().findFragmentByTag("broadorder_grab");
        assertNotNull(page);
        assertEquals("Airport, 32 km", ((TextView) page.getView().findViewById(R.id.description)).getText().toString());

        replies.add("{\"errno\":0,\"data\":{\"oid\":\"1001\",\"strive_status\":4}}");
        replies.add("{\"errno\":0,\"data\":{\"oid\":\"1001\",\"strive_status\":1}}");
        page.getView().findViewById(R.id.grab_button).performClick();
        assertTrue(next().getPath().contains("dStriveOrder"));
        assertEquals(BroadOrderStatus.STRIVING, BroadOrderApiProxy.getInstance().getOrderState().getStatus());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next().getPath().contains("dGetStriveStatus"));
        assertEquals(BroadOrderStatus.SUCCEED, BroadOrderApiProxy.getInstance().getOrderState().getStatus());
        assertEquals("The order is yours", ((TextView) page.getView().findViewById(R.id.result_text)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void anOrderHandedToTheHomeOpensItsGrabPage() {
        // handed when the home starts, then while it is open
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, handed("4004", "Mall, 5 km")).setup();
        assertEquals("Mall, 5 km", grabPageText(controller.get()));
        controller.newIntent(handed("4005", "Station, 9 km"));
        assertEquals("Station, 9 km", grabPageText(controller.get()));
    }

    private static Intent handed(String oid, String description) {
        return new Intent().putExtra(BroadOrderRequests.PARAM_BROAD_ORDER,
                "{\"oid\":\"" + oid + "\",\"description\":\"" + description + "\"}");
    }

    private static String grabPageText(MainActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        BroadOrderGrabFragment page = (BroadOrderGrabFragment) home.getSupportFragmentManager().findFragmentByTag("broadorder_grab");
        return ((TextView) page.getView().findViewById(R.id.description)).getText().toString();
    }

    @Test
    public void refusalFailedIsFollowedByGrabStatusQueries() throws Exception {
        List<String> heard = new ArrayList<>();
        BroadOrderRefuser refuser = new BroadOrderRefuser();
        replies.add("{\"errno\":15011,\"errmsg\":\"busy\"}");
        replies.add("{\"errno\":0,\"data\":{\"oid\":\"2002\",\"strive_status\":4}}");
        replies.add("{\"errno\":0,\"data\":{\"oid\":\"2002\",\"strive_status\":2}}");
        refuser.startRefuse(new BroadOrder(order("2002", 0), 3), false, new BroadOrderRefuser.RefuseOrderCallback(
                new StriveCallbackParam(new BroadOrderRefuser.RefuseOrderListener() {
                    public void onRefuseSucceed(BroadOrderRefuseResponse r) { heard.add("refused"); }
                    public void onRefuseFailed(BroadOrderRefuseResponse r) { heard.add("refuse failed " + r.oid); }
                    public void onStriveSucceed(BroadOrderStriveResult r) { heard.add("mine"); }
                    public void onOrderStrived(BroadOrderStriveResult r) { heard.add("strived " + r.getOrderID()); }
                    public void onOrderCanceled(BroadOrderStriveResult r) { heard.add("cancelled"); }
                    public void onGetOtherStriveResult(BroadOrderStriveResult r) { heard.add("other"); }
                })));
        assertTrue(next().getPath().contains("dRefuseOrder"));
        // every 3 s the status is asked for, while the server says to wait
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next().getPath().contains("dGetStriveStatus"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next().getPath().contains("dGetStriveStatus"));
        refuser.stop();

        assertEquals(List.of("refuse failed 2002", "strived 2002"), heard);
    }

    @Test
    public void cachedOrderIsShownAgainOnReturnUnlessExpired() {
        BroadOrderManager manager = BroadOrderManager.getInstance();
        // the last page opened is not the one shown
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).create().start();
        BroadOrderCache.getInstance().getOrderHolder().hold(new BroadOrder(order("3003", System.currentTimeMillis() + 60_000), 3));
        new BroadOrderRecovery().onForegroundStateChanged(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BroadOrderStatus.SHOWING, manager.getOrderState().getStatus());
        assertEquals("3003", manager.getOrderState().getInfo().orderId);

        BroadOrderCache.getInstance().getOrderHolder().hold(new BroadOrder(order("3004", System.currentTimeMillis() - 1), 3));
        new BroadOrderRecovery().onForegroundStateChanged(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BroadOrderStatus.FAILED, manager.getOrderState().getStatus());
    }
}
