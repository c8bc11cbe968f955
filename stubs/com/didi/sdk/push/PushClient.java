/*
 * Stand-in for the push SDK's client (outside SDK). The long connection to the push server can't be had here:
 * startPush() leaves the connection connecting, and what the server would do comes in through onMessage (a
 * message of a message type and its bytes, handed to the listeners registered under that type's key) and
 * onConnectionChanged (the connection's new state, with the reason when the server closed it). Messages sent
 * get a sequence id; no server takes them.
 */
package com.didi.sdk.push;

import com.didichuxing.foundation.service.ProviderLoader;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public final class PushClient {
    public static final int STATE_DISCONNECTED = -1;
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_CONNECTED = 1;

    /** The server closed the connection because the account connected from another device. */
    public static final int ERROR_KICK_OFF = 1001;

    private static final PushClient sClient = new PushClient();

    private final Map<Long, Set<PushReceiveListener<ByteArrayPushResponse>>> listeners = new ConcurrentHashMap<>();
    private final List<PushConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong sequence = new AtomicLong();
    private volatile PushOption option = new PushOption(null);
    private volatile int state = STATE_DISCONNECTED;
    private volatile boolean initialized;

    private PushClient() {
    }

    public static PushClient getClient() {
        return sClient;
    }

    public PushOption getOption() {
        return option;
    }

    /** Takes the option and, the first time, registers the receive listeners the app lists for the SPI loader. */
    @SuppressWarnings("unchecked")
    public synchronized void init(PushOption option) {
        this.option = option;
        if (initialized) {
            return;
        }
        initialized = true;
        for (PushReceiveListener<?> listener : ProviderLoader.load(PushReceiveListener.class)) {
            if (listener instanceof PushKey) {
                registerPushReceiveListener((PushKey) listener, (PushReceiveListener<ByteArrayPushResponse>) listener);
            }
        }
    }

    public void registerPushReceiveListener(PushKey key, PushReceiveListener<ByteArrayPushResponse> listener) {
        listeners.computeIfAbsent(key.generateKey(), k -> new CopyOnWriteArraySet<>()).add(listener);
    }

    public void unregisterPushReceiveListener(PushKey key, PushReceiveListener<ByteArrayPushResponse> listener) {
        Set<PushReceiveListener<ByteArrayPushResponse>> set = listeners.get(key.generateKey());
        if (set != null) {
            set.remove(listener);
        }
    }

    public void addConnectionListener(PushConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(PushConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    /** Opens the connection: connecting, until the server's answer comes in through onConnectionChanged. */
    public void startPush() {
        if (state == STATE_DISCONNECTED) {
            onConnectionChanged(STATE_CONNECTING, 0);
        }
    }

    public void stopPush() {
        if (state != STATE_DISCONNECTED) {
            onConnectionChanged(STATE_DISCONNECTED, 0);
        }
    }

    /** Sends bytes of a message type; returns the message's sequence id. */
    public BigInteger send(int msgType, byte[] data) {
        return BigInteger.valueOf(sequence.incrementAndGet());
    }

    /** A message the server sent: handed to the listeners of its message type. */
    public void onMessage(int msgType, byte[] data) {
        Set<PushReceiveListener<ByteArrayPushResponse>> set =
                listeners.get(PushKey.Creator.createPushMsgKey(msgType).generateKey());
        if (set == null) {
            return;
        }
        ByteArrayPushResponse response = new ByteArrayPushResponse(msgType, data);
        for (PushReceiveListener<ByteArrayPushResponse> listener : set) {
            listener.onReceive(response);
        }
    }

    /** The connection's new state, and why the server closed it (0 for no reason). */
    public void onConnectionChanged(int state, int errorCode) {
        this.state = state;
        for (PushConnectionListener listener : connectionListeners) {
            listener.onConnection(state, errorCode);
        }
    }
}
