package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.order.OrderStatus;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.driver.ServerReplies;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The trip recording that the order-status push (991004) starts for an order with the record flag, and the
 * voice-collect check that holds it back while the OneSdk audio capture has the microphone.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCollectCheckTest {
    private static final String TOGGLE = "hhdriver_voice_collect_check_logic_control";
    private final MockWebServer server = new MockWebServer();
    private final ServerReplies replies = new ServerReplies(server, "dSetOnlineStatus");

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the OneSdk audio capture holds the microphone
        OneSdkManager.init(RuntimeEnvironment.getApplication());
        OneSdkManager.setBizListener((event, detail) -> { });
        OneSdkManager.uploading.set(true);
    }

    @After
    public void tearDown() throws Exception {
        AudioRecordApi.getInstance().stopRecord();
        ServingManager.getInstance().getOrderManager().removeOrder("o-rec");
        Apollo.setToggle(TOGGLE, false, null);
        OneSdkManager.uploading.set(false);
        OneSdkManager.pendingCallbacks.clear();
        OneSdkManager.setBizListener(null);
        OneSdkManager.setSdkParam(null);
        ShadowAudioRecord.clearSource();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    private static void servingOrder(Integer recordFlag) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-rec";
        order.mStatus = OrderStatus.STATE_ACCEPTED;
        order.mRecordInfo = new NOrderInfo.RecordInfo();
        order.mRecordInfo.flag = recordFlag;
        OrderCache.getInstance().setOrderInfo(order);
    }

    private static void statusPush(int status) {
        String body = "{\"oid\":\"o-rec\",\"status\":" + status + "}";
        UnifyReq req = new UnifyReq.Builder().id(991004).msg_id("m-991004").msg_body(body).build();
        PushMsg msg = new PushMsg(1L, PushMessageType.kPushMessageTypeUnifyReq.getValue(), ByteString.of(req.toByteArray()));
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), msg.toByteArray());
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theCheckDelaysTripRecordingUntilTheOneSdkCaptureEnds() throws Exception {
        Apollo.setToggle(TOGGLE, true, null);
        servingOrder(1);

        statusPush(OrderStatus.STATE_ARRIVED);

        assertTrue("the recorder waits for the capture's end", await(() -> !OneSdkManager.pendingCallbacks.isEmpty()));
        assertFalse(AudioRecordApi.getInstance().isRecording());

        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_AUDIO;
        OneSdkManager.setSdkParam(param);
        OneSdkManager.reportCollectResult(ResultCode.SUCCESS, null);

        assertTrue("recording starts once the capture ended", await(() -> AudioRecordApi.getInstance().isRecording()));
    }

    @Test
    public void withTheCheckOffRecordingStartsAtOnceAndOnlyForAnOrderWithTheRecordFlag() throws Exception {
        servingOrder(0);
        statusPush(OrderStatus.STATE_ARRIVED);
        assertFalse(await(() -> AudioRecordApi.getInstance().isRecording()));

        servingOrder(1);
        statusPush(OrderStatus.STATE_ARRIVED);
        assertTrue(await(() -> AudioRecordApi.getInstance().isRecording()));
        assertTrue("nothing waits for the capture", OneSdkManager.pendingCallbacks.isEmpty());
    }

    @Test
    public void onlineTheRecordingFollowsTheServingOrderUntilItIsPaid() throws Exception {
        replies.add("{\"errno\":0,\"data\":{\"status\":1}}");
        OnlineStateManager.getInstance().switchOnlineState(OnlineStateBusinessServiceProvider.Companion.onlineState());
        assertTrue(await(() -> OnlineStateManager.getInstance().isOnline()));
        servingOrder(1);

        statusPush(OrderStatus.STATE_ARRIVED);
        assertTrue(await(() -> AudioRecordApi.getInstance().isRecording()));
        Event start = null;
        for (Event event : OmegaSDK.getEvents()) {
            if (event.getEventId().equals("tech_audio_record_start")) {
                start = event;
            }
        }
        assertEquals("o-rec", start.getAttr("order_id"));

        statusPush(OrderStatus.STATE_PAID);
        assertTrue("the paid order stops the recording", await(() -> !AudioRecordApi.getInstance().isRecording()));

        replies.add("{\"errno\":0,\"data\":{\"status\":0}}");
        OnlineStateManager.getInstance().switchOnlineState(OnlineStateBusinessServiceProvider.Companion.offlineState());
        assertTrue(await(() -> !OnlineStateManager.getInstance().isOnline()));
    }
}
