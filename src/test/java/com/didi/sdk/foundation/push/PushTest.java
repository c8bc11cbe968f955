package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.dmc.message.DmcMsg;
import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProxy;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.peltelin.driver.app.third.config.ConfigInitHelper;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.android.controller.ServiceController;

/**
 * The push service the app starts hands long-connection messages to their listeners, shows the connection
 * state, renews the push ticket after a kick-off and reports each arrival.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final MockWebServer server = new MockWebServer();
    private volatile int ticketErrno;
    private ServiceController<PushConnService> service;

    public static final class RecordMsg {
        public String orderId;
        public int status;
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                int errno = request.getPath().startsWith("/passport/login/v5/pushTicket") ? ticketErrno : 0;
                return new MockResponse().setBody("{\"errno\":" + errno + ",\"data\":{}}");
            }
        });
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        LoginManager.getInstance().onLogin("7", "13800000000", "tok-7", "ticket-7");
        // the app's start started the push service; the system creates its connection service
        assertTrue(PushServiceProxy.getInstance().isRunning());
        service = Robolectric.buildService(PushConnService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        service.destroy();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void push(PushMessageType type, Message payload, long pushId) {
        PushMsg msg = new PushMsg(pushId, type.getValue(), ByteString.of(payload.toByteArray()));
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), msg.toByteArray());
    }

    private RecordedRequest takeRequest(String pathPrefix) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith(pathPrefix)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void dmcMessageReachesTheListenersOfItsIdWithItsBodyRead() {
        List<DmcMsg<RecordMsg>> got = new ArrayList<>();
        List<DmcMsg<RecordMsg>> other = new ArrayList<>();
        DmcDiPushListener<RecordMsg> listener = new DmcDiPushListener<RecordMsg>() {
            @Override
            public void onReceived(DmcMsg<RecordMsg> dmcMsg) {
                got.add(dmcMsg);
            }

            @Override
            public int[] getTargetMsgTypes() {
                return new int[]{991004, 991006};
            }
        };
        DmcDiPushListener<RecordMsg> otherListener = new DmcDiPushListener<RecordMsg>() {
            @Override
            public void onReceived(DmcMsg<RecordMsg> dmcMsg) {
                other.add(dmcMsg);
            }

            @Override
            public int[] getTargetMsgTypes() {
                return new int[]{991005};
            }
        };
        PushServiceProxy.getInstance().addObserver(listener);
        PushServiceProxy.getInstance().addObserver(otherListener);
        try {
            push(PushMessageType.kPushMessageTypeUnifyReq, new UnifyReq.Builder().id(991004).msg_id("m-1")
                    .msg_body("{\"orderId\":\"o-42\",\"status\":3}").build(), 1);

            assertEquals(1, got.size());
            assertEquals("m-1", got.get(0).msgId);
            assertEquals("o-42", got.get(0).getData().orderId);
            assertEquals(3, got.get(0).getData().status);
            assertEquals(0, other.size());

            // a body that is no JSON object reaches nobody
            push(PushMessageType.kPushMessageTypeUnifyReq, new UnifyReq.Builder().id(991004).msg_body("[1]").build(), 2);
            assertEquals(1, got.size());

            // a JSON message reaches a listener of two types once
            PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new PushMsg(3L,
                    PushMessageType.kPushMessageTypeUnifyReq.getValue(), ByteString.encodeUtf8("{\"orderId\":\"o-43\"}")).toByteArray());
            assertEquals(2, got.size());
            assertEquals("o-43", got.get(1).getData().orderId);
        } finally {
            PushServiceProxy.getInstance().removeObserver(listener);
            PushServiceProxy.getInstance().removeObserver(otherListener);
        }
    }

    @Test
    public void commonMessageGoesToTheListenersOfItsType() throws Exception {
        ConfigInitHelper.init((Application) RuntimeEnvironment.getApplication());
        assertTrue(takeRequest("/biz-api/v1/driver/dGetConfig/index") != null);
        List<String> got = new ArrayList<>();
        CommonDiPushListener travelCancel = new CommonDiPushListener() {
            @Override
            public void onReceived(String msg) {
                got.add(msg);
            }

            @Override
            public int getTargetMsgType() {
                return 13;
            }
        };
        PushServiceProxy.getInstance().addClientCallback(travelCancel);
        try {
            // type 22: the app's ConfigServiceImpl fetches the config again
            push(PushMessageType.kPushMessageTypeCommonMsgReq,
                    new CommonMsgReq.Builder().recommond_type(22).recommond_msg("{}").build(), 3);
            assertTrue(takeRequest("/biz-api/v1/driver/dGetConfig/index") != null);
            assertEquals(0, got.size());

            push(PushMessageType.kPushMessageTypeCommonMsgReq,
                    new CommonMsgReq.Builder().recommond_type(13).recommond_msg("{\"oid\":\"o-9\"}").build(), 4);
            assertEquals(1, got.size());
            assertEquals("{\"oid\":\"o-9\"}", got.get(0));
        } finally {
            PushServiceProxy.getInstance().removeClientCallback(travelCancel);
        }
    }

    @Test
    public void connectionStateChangeShowsItsNotificationAndBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> actions = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("action_link_state_offline");
        filter.addAction("action_link_state_online");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);

        PushClient.getClient().onConnectionChanged(PushClient.STATE_DISCONNECTED, 0);
        Notification offline = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.push_notification_offline_content),
                offline.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        PushClient.getClient().onConnectionChanged(PushClient.STATE_CONNECTING, 0);
        Notification connecting = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.push_notification_connecting_content),
                connecting.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, actions.size());
        assertEquals("action_link_state_offline", actions.get(0));

        PushClient.getClient().onConnectionChanged(PushClient.STATE_CONNECTED, 0);
        Notification online = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.push_notification_connected_content),
                online.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("action_link_state_offline", "action_link_state_offline", "action_link_state_online"), actions);
    }

    @Test
    public void theAppsNotificationTitlesShowForTheirOwnStates() {
        PushServiceProxy.getInstance().setSession(new PushConfig(() -> new PushConfig.NotificationConfigProvider() {
            @Override
            public String getPushConnectedTitle() {
                return "Online";
            }

            @Override
            public String getPushConnectingTitle() {
                return "Linking";
            }

            @Override
            public String getPushDisconnectedTitle() {
                return "Offline";
            }
        }));
        try {
            PushClient.getClient().onConnectionChanged(PushClient.STATE_DISCONNECTED, 0);
            assertEquals("Offline", shadowOf(service.get()).getLastForegroundNotification().extras
                    .getCharSequence(Notification.EXTRA_TEXT).toString());
            PushClient.getClient().onConnectionChanged(PushClient.STATE_CONNECTING, 0);
            assertEquals("Linking", shadowOf(service.get()).getLastForegroundNotification().extras
                    .getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            PushServiceProxy.getInstance().setSession(null);
        }
    }

    @Test
    public void kickOffRenewsThePushTicketAndReconnects() throws Exception {
        ticketErrno = 0;
        PushClient.getClient().onConnectionChanged(PushClient.STATE_DISCONNECTED, PushClient.ERROR_KICK_OFF);

        RecordedRequest ticket = takeRequest("/passport/login/v5/pushTicket");
        assertTrue(ticket != null);
        String q = ticket.getRequestUrl().queryParameter("q");
        String body = q != null ? q : ticket.getBody().readUtf8();
        assertTrue(body, body.contains("ticket-7") && body.contains(RuntimeEnvironment.getApplication().getPackageName()));
        for (int i = 0; i < 50 && PushClient.getClient().getState() != PushClient.STATE_CONNECTING; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(PushClient.STATE_CONNECTING, PushClient.getClient().getState());
    }

    @Test
    public void internalTicketErrorIsRetriedOnceThenTheConnectionStaysDown() throws Exception {
        ticketErrno = 50000;
        PushClient.getClient().onConnectionChanged(PushClient.STATE_DISCONNECTED, PushClient.ERROR_KICK_OFF);

        assertTrue(takeRequest("/passport/login/v5/pushTicket") != null);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(takeRequest("/passport/login/v5/pushTicket") != null);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertEquals(PushClient.STATE_DISCONNECTED, PushClient.getClient().getState());
    }

    @Test
    public void arrivalIsReportedWithItsPushId() throws Exception {
        push(PushMessageType.kPushMessageTypeCommonMsgReq, new CommonMsgReq.Builder().recommond_type(0).build(), 4242);

        RecordedRequest report = takeRequest("/server/msgmonitor/update");
        assertTrue(report != null);
        assertEquals("GET", report.getMethod());
        assertEquals("4242", report.getRequestUrl().queryParameter("p_id"));
        assertEquals("3", report.getRequestUrl().queryParameter("state"));
        assertEquals("tok-7", report.getRequestUrl().queryParameter("token"));
    }
}
