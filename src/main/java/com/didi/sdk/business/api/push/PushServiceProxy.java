/*
 * Forwards each push-service call to one implementation, loaded once through ProviderLoader when
 * the single proxy instance is built. The proxy adds no state or ordering of its own, so the
 * delegate alone decides any needed call order such as initialize before connect. Every method
 * checks the delegate for null first: void calls then do nothing, boolean queries return false,
 * and methods returning an object return null.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DpushObserver;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TpushObserver;
import com.didichuxing.foundation.spi.ProviderLoader;
import com.squareup.wire.Message;

import java.math.BigInteger;

public final class PushServiceProxy implements PushService {
    /**
     * Assigned once in the constructor and never replaced, so a null result from loading leaves
     * the proxy a no-op for the whole process; nothing retries the load.
     */
    private final PushService delegate;

    /**
     * Returns the same proxy on every call; the delegate is loaded on the first call, when Holder
     * is first touched, not when this class loads.
     */
    public static final PushServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    private PushServiceProxy() {
        // Whatever get() yields here is used as is; a null is tolerated by the guards in every
        // method below.
        delegate = ProviderLoader.load(PushService.class).get();
    }

    @Override
    public final void setSession(PushConfig config) {
        if (delegate != null) {
            delegate.setSession(config);
        }
    }

    @Override
    public final PushConfig getSession() {
        // Null when there is no delegate, the same value a delegate might return for a session
        // that was never set, so callers cannot tell the two cases apart.
        return delegate != null ? delegate.getSession() : null;
    }

    @Override
    public final void initialize() {
        if (delegate != null) {
            delegate.initialize();
        }
    }

    @Override
    public final void connect() {
        if (delegate != null) {
            delegate.connect();
        }
    }

    @Override
    public final void setEnabled(boolean isEnable) {
        if (delegate != null) {
            delegate.setEnabled(isEnable);
        }
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final boolean isConnected() {
        // False without a delegate, which reads the same as a present but disconnected service.
        return delegate != null && delegate.isConnected();
    }

    @Override
    public final void disconnect() {
        if (delegate != null) {
            delegate.disconnect();
        }
    }

    @Override
    public final void setForeground(boolean foreground) {
        if (delegate != null) {
            delegate.setForeground(foreground);
        }
    }

    @Override
    public final void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }

    @Override
    public final boolean isRunning() {
        // False without a delegate, like isConnected and isAlive.
        return delegate != null && delegate.isRunning();
    }

    @Override
    public final void reconnect() {
        if (delegate != null) {
            delegate.reconnect();
        }
    }

    @Override
    public final void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public final void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    @Override
    public final void addClientCallback(CommonDiPushListener clientCallback) {
        if (delegate != null) {
            delegate.addClientCallback(clientCallback);
        }
    }

    @Override
    public final void removeClientCallback(CommonDiPushListener callback) {
        if (delegate != null) {
            delegate.removeClientCallback(callback);
        }
    }

    @Override
    public final void addListener(OnStartPushListener clientCallback) {
        if (delegate != null) {
            delegate.addListener(clientCallback);
        }
    }

    @Override
    public final void removeListener(OnStartPushListener callback) {
        if (delegate != null) {
            delegate.removeListener(callback);
        }
    }

    @Override
    public final void addObserver(DmcDiPushListener<?> observer) {
        if (delegate != null) {
            delegate.addObserver(observer);
        }
    }

    @Override
    public final void removeObserver(DmcDiPushListener<?> observer) {
        if (delegate != null) {
            delegate.removeObserver(observer);
        }
    }

    @Override
    public final void addObserver(DpushObserver observer) {
        if (delegate != null) {
            delegate.addObserver(observer);
        }
    }

    @Override
    public final void removeObserver(DpushObserver observer) {
        if (delegate != null) {
            delegate.removeObserver(observer);
        }
    }

    @Override
    public final void addObserver(TpushObserver observer) {
        if (delegate != null) {
            delegate.addObserver(observer);
        }
    }

    @Override
    public final void removeObserver(TpushObserver observer) {
        if (delegate != null) {
            delegate.removeObserver(observer);
        }
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.registerReceiver(receiver);
        }
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.unregisterReceiver(receiver);
        }
    }

    @Override
    public final BigInteger sendProto(MsgType msgType, Message msg) {
        // Null without a delegate, and sendMessage, sendBinary and sendBytes do the same, so
        // callers must check the BigInteger for null before using it.
        return delegate != null ? delegate.sendProto(msgType, msg) : null;
    }

    @Override
    public final BigInteger sendMessage(int cmd, Message msg) {
        return delegate != null ? delegate.sendMessage(cmd, msg) : null;
    }

    @Override
    public final BigInteger sendBinary(int cmd, BinaryMsg msg) {
        return delegate != null ? delegate.sendBinary(cmd, msg) : null;
    }

    @Override
    public final BigInteger sendBytes(int cmd, byte[] bytes) {
        // The array is handed on as is; the proxy neither checks nor copies it.
        return delegate != null ? delegate.sendBytes(cmd, bytes) : null;
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public final boolean isAlive() {
        // False without a delegate, so an absent service reads as not alive.
        return delegate != null && delegate.isAlive();
    }

    @Override
    public final void dispatchIntent(Intent intent) {
        if (delegate != null) {
            delegate.dispatchIntent(intent);
        }
    }

    @Override
    public final void setAccount(String driverId) {
        // The account string is passed through unchecked, null included.
        if (delegate != null) {
            delegate.setAccount(driverId);
        }
    }

    @Override
    public final String queryConfig(Context context, String configName) {
        // Null without a delegate, so a caller reading a setting cannot tell a missing service
        // from a missing config entry.
        return delegate != null ? delegate.queryConfig(context, configName) : null;
    }

    /**
     * The JVM runs this class's static initializer once, on its first use, so concurrent first
     * calls to getInstance still construct a single proxy and load the delegate only once.
     */
    private static final class Holder {
        static final PushServiceProxy INSTANCE = new PushServiceProxy();
    }
}
