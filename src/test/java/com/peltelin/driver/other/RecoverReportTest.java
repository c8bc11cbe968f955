package com.peltelin.driver.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.KvStoreFactory;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.ServerReplies;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.other.recoverreport.RecoverReportStorage;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Serving orders are kept on entering the charge; after a kill, the next start (the home opening) reports them.
 * The recover switch is read once per process, as on a real start: the test runs in a sandbox of its own (a config
 * naming a package that holds no class), so no page opened by another test has read it first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.peltelin.driver.other.recoverreport.nextlaunch")
public class RecoverReportTest {

    private static NOrderInfo order(String oid, String travelId) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.travelId = travelId;
        order.mStatus = 4;
        return order;
    }

    @Test
    public void servingOrdersAreReportedOnTheStartAfterAKill() throws Exception {
        for (Object o : ServingManager.getInstance().getOrderManager().getOrders().toArray()) {
            ServingManager.getInstance().getOrderManager().removeOrder(((com.didi.sdk.business.api.serving.model.OrderI) o).getOrderId());
        }
        KvStoreFactory.getInstance().getStore("serving_recover_switch").putBoolean("SERVING_RECOVER_SWITCH", true);
        OrderCache.getInstance().setOrderInfo(order("o-r1", "t-1"));
        OrderCache.getInstance().setOrderInfo(order("o-r2", "t-1"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("o-r1,o-r2", RecoverReportStorage.getOids());
        assertEquals("t-1", RecoverReportStorage.getTravelId());
        long lastTime = RecoverReportStorage.getLastKillTimestamp();
        assertTrue(lastTime > 0);

        // a third order of the same travel is added to the kept ones; one of another travel replaces them
        OrderCache.getInstance().setOrderInfo(order("o-r3", "t-1"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("o-r1,o-r2,o-r3", RecoverReportStorage.getOids());
        ServingManager.getInstance().getOrderManager().removeOrder("o-r1");
        ServingManager.getInstance().getOrderManager().removeOrder("o-r2");
        ServingManager.getInstance().getOrderManager().removeOrder("o-r3");
        OrderCache.getInstance().setOrderInfo(order("o-r4", "t-2"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("o-r4", RecoverReportStorage.getOids());

        // this process goes online through the switch, then is killed without going offline
        LoginManager.getInstance().onLogin("7", "13800000000", "tok-7", "ticket-7");
        long killedAt = RecoverReportStorage.getLastKillTimestamp();
        MockWebServer server = new MockWebServer();
        server.start();
        ServerReplies replies = new ServerReplies(server, "dSetOnlineStatus");
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        replies.add("{\"errno\":0,\"data\":{\"status\":1}}");
        OnlineStateManager.getInstance().switchOnlineState(OnlineStateBusinessServiceProvider.Companion.onlineState());
        replies.take();
        for (int i = 0; i < 100 && !OnlineStateManager.getInstance().isOnline(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the next process makes its manager anew over the kept store; the home opening reports what was kept
        Field manager = OnlineStateManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Event report = null;
        for (Event event : OmegaSDK.getEvents()) {
            if (event.getEventId().equals("hh_driver_terminate_app_bt")) {
                report = event;
            }
        }
        assertEquals("o-r4", report.getAttr("oid"));
        assertEquals(killedAt, ((Number) report.getAttr("lastkill_timestamp")).longValue());
        home.destroy();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
        LoginManager.getInstance().onLogout();
        ServingManager.getInstance().getOrderManager().removeOrder("o-r4");
    }
}
