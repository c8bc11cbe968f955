package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.KvStoreFactory;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Switches the driver online and offline through the server; an answer that carries an intercept is handed to
 * {@link CommonInterceptProcessor}, a change done is told to the registered start-off and end-off listeners.
 * The state is kept in the app's KV store, so a start after a kill begins in the state the server still has.
 */
public final class OnlineStateManager {
    private static final String TAG = "OnlineStateManager";
    private static final String STORE_NAME = "online_state";
    private static final String KEY_ONLINE = "online";
    private static volatile OnlineStateManager sInstance;

    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean online = KvStoreFactory.getInstance().getStore(STORE_NAME).getBoolean(KEY_ONLINE, false);

    public static OnlineStateManager getInstance() {
        if (sInstance == null) {
            synchronized (OnlineStateManager.class) {
                if (sInstance == null) {
                    sInstance = new OnlineStateManager();
                }
            }
        }
        return sInstance;
    }

    /** A listener that implements OnStartOffListener, OnEndOffListener or both. */
    public void registerListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(Object listener) {
        listeners.remove(listener);
    }

    public boolean isOnline() {
        return online;
    }

    public void changeState(OnlineStateBusinessServiceProvider.StateChangeParams params) {
        switchOnlineState(params);
    }

    public void switchOnlineState(OnlineStateBusinessServiceProvider.StateChangeParams params) {
        final boolean target = params.getOnline();
        NetRequest request = new NetRequest.Builder()
                .api("dSetOnlineStatus")
                .param("status", target ? OnlineStateBusinessServiceProvider.STATUS_ONLINE
                        : OnlineStateBusinessServiceProvider.STATUS_OFFLINE)
                .param("event_type", params.getEventType())
                .build();
        NetConfigManager.getInstance().sendRequest(request,
                new NetRequestCallback<OnlineStateBusinessServiceProvider.SetOnlineStatusResponse>() {
                    @Override
                    public void onReceiveResponse(String id, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
                        OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.Data data = response.getData();
                        if (data != null && data.getIntercept() != null) {
                            CommonInterceptProcessor.handleIntercept(new InterceptParam(data.getIntercept()));
                        } else if (response.errno == 0) {
                            setOnline(target);
                        } else {
                            AppLogger.getInstance().warn(TAG, "switch refused: " + response.errmsg);
                        }
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse error) {
                        AppLogger.getInstance().warn(TAG, "switch failed: " + error.errmsg);
                    }
                });
    }

    private void setOnline(boolean online) {
        this.online = online;
        KvStoreFactory.getInstance().getStore(STORE_NAME).putBoolean(KEY_ONLINE, online);
        for (Object listener : listeners) {
            if (online && listener instanceof OnlineStateBusinessServiceProvider.OnStartOffListener) {
                ((OnlineStateBusinessServiceProvider.OnStartOffListener) listener).onStartOff(true, null);
            } else if (!online && listener instanceof OnlineStateBusinessServiceProvider.OnEndOffListener) {
                ((OnlineStateBusinessServiceProvider.OnEndOffListener) listener).onEndOff(true, null);
            }
        }
    }
}
