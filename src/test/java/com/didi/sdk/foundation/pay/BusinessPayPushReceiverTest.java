package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.push.PushServiceProxy;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pay push from the long connection tells the pay listeners that the order is paid; one with no order id is dropped. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPayPushReceiverTest {

    @Test
    public void aPayPushTellsThePayListenersTheOrderIsPaid() {
        assertTrue(PushServiceProxy.getInstance().isRunning());
        List<String> paid = new CopyOnWriteArrayList<>();
        PayServiceProviderImpl.PayResultListener listener = (oid, isPaid, tips) -> paid.add(oid + " " + isPaid + " " + tips);
        PayServiceProviderImpl.getListeners().add(listener);
        try {
            push(new DriverMsgPayReq(""), 11);
            assertEquals(0, paid.size());

            push(new DriverMsgPayReq("o-77"), 12);

            assertEquals(1, paid.size());
            assertEquals("o-77 true 乘客已支付", paid.get(0));
        } finally {
            PayServiceProviderImpl.getListeners().remove(listener);
        }
    }

    private static void push(DriverMsgPayReq payload, long pushId) {
        PushMsg msg = new PushMsg(pushId, PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue(),
                ByteString.of(payload.toByteArray()));
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), msg.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
