package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each pay push message (the protobuf DriverMsgPayReq) on to the registered listeners.
 */
public final class PayPushDispatcher {
    private static final PayPushDispatcher sInstance = new PayPushDispatcher();

    public interface Listener {
        void onPayPush(Object msg);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private PayPushDispatcher() {
    }

    public static PayPushDispatcher getInstance() {
        return sInstance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatch(Object msg) {
        for (Listener listener : listeners) {
            listener.onPayPush(msg);
        }
    }
}
