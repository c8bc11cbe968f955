package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DpushObserver;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TpushObserver;
import com.didichuxing.foundation.spi.annotation.ServiceInterface;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * The interface of push service.
 */
@ServiceInterface
public interface PushService {
    /**
     * Push command codes.
     */
    interface Command {
        /**
         * The value of each constant is spelled in its name, so changing a value without renaming
         * the constant would make the name say something false.
         */
        int CODE_0 = 0;

        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;

        int CODE_13 = 13;

        int CODE_22 = 22;

        int CODE_35 = 35;

        int CODE_54 = 54;

        int CODE_111 = 111;

        int CODE_114 = 114;

        int CODE_202 = 202;

        int CODE_303 = 303;

        /**
         * Constants are not declared in numeric order (CODE_3300 comes before CODE_301), so
         * nothing here may rely on declaration order.
         */
        int CODE_3300 = 3300;

        int CODE_301 = 301;

        int CODE_2000 = 2000;

        int CODE_2001 = 2001;

        int CODE_2002 = 2002;

        int CODE_2050 = 2050;

        int CODE_2051 = 2051;

        int CODE_2060 = 2060;

        int CODE_2070 = 2070;

        int CODE_2071 = 2071;

        int CODE_2072 = 2072;

        int CODE_2073 = 2073;

        int CODE_2074 = 2074;

        int CODE_2075 = 2075;

        int CODE_2076 = 2076;

        int CODE_2089 = 2089;
    }

    /**
     * Set the push service config.
     *
     * @param config the push service config.
     */
    void setSession(PushConfig config);

    /**
     * Get the push service config.
     *
     * @return the last setting push config.
     */
    PushConfig getSession();

    /**
     * Initialize the push service.
     */
    void initialize();

    /**
     * Connect to the push service server.
     */
    void connect();

    /**
     * Through PushServiceProxy this call is silently dropped when no implementation was loaded.
     */
    void setEnabled(boolean isEnable);

    /**
     * Start the push service.
     */
    void start();

    /**
     * Serve if the push service is connected.
     *
     * @return true if connected, otherwise false
     */
    boolean isConnected();

    /**
     * Disconnect from the push service server.
     */
    void disconnect();

    /**
     * Make the push service is foreground/backgroud.
     *
     * @param foreground true if serve foreground, otherwise background.
     */
    void setForeground(boolean foreground);

    /**
     * Destroy the push service.
     */
    void destroy();
    
    /**
     * check if the push service is running state.
     *
     * @return true if running, otherwise false.
     */
    boolean isRunning();

    /**
     * Reconnect to push service server.
     */
    void reconnect();

    /**
     * Release the push service.
     */
    void release();

    /**
     * resume the push service.
     */
    void resume();

    /**
     * Client callbacks are registered apart from the OnStartPushListener listeners below. Removing
     * one kind does not remove the other.
     */
    void addClientCallback(CommonDiPushListener clientCallback);

    void removeClientCallback(CommonDiPushListener callback);


    /**
     * Add callback for listening the push service's status.
     *
     * @param clientCallback push service's callback.
     */
    void addListener(OnStartPushListener clientCallback);

    /**
     * Remove the push service's callback.
     *
     * @param callback push service's callback.
     */
    void removeListener(OnStartPushListener callback);

    /**
     * register observer for DMC message.
     *
     * @param observer the observer
     */
    void addObserver(DmcDiPushListener<?> observer);

    /**
     * unregister observer for DMC message
     *
     * @param observer the observer
     */
    void removeObserver(DmcDiPushListener<?> observer);

    /**
     * register observer for DPush message.
     *
     * @param observer the observer
     */
    void addObserver(DpushObserver observer);

    /**
     * unregister observer for DPush message.
     */
    void removeObserver(DpushObserver observer);

    /**
     * register observer for TPush message.
     *
     * @param observer the observer.
     */
    void addObserver(TpushObserver observer);

    /**
     * unregister observer for TPush message.
     */
    void removeObserver(TpushObserver observer);


    /**
     * register a broadcast receiver for push Intent.
     *
     * @param receiver receiver for push Intent
     */
    void registerReceiver(BroadcastReceiver receiver);

    /**
     * unregister the broadcast receiver.
     *
     * @param receiver the receiver to unregister.
     */
    void unregisterReceiver(BroadcastReceiver receiver);

    /**
     * The BigInteger result comes from the implementation. Through PushServiceProxy it is null
     * when no implementation was loaded, so callers must check for null before using it.
     */
    BigInteger sendProto(MsgType msgType, Message msg);

    /**
     * Same result contract as sendProto: through the proxy the result may be null.
     */
    BigInteger sendMessage(int cmd, Message msg);

    BigInteger sendBinary(int cmd, BinaryMsg msg);

    BigInteger sendBytes(int cmd, byte[] bytes);

    void pause();

    void stop();

    boolean isAlive();

    void dispatchIntent(Intent intent);

    /**
     * The parameter name driverId is kept as declared. Through the proxy the value is forwarded
     * unchanged.
     */
    void setAccount(String driverId);

    /**
     * Through the proxy this returns null when no implementation was loaded, so callers need a
     * fallback for a missing value.
     */
    String queryConfig(Context context, String configName);
}
