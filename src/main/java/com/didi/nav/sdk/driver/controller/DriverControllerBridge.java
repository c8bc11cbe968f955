package com.didi.nav.sdk.driver.controller;

import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.info.DriverController;
import com.didi.nav.sdk.driver.info.DriverInfo;
import com.didi.nav.sdk.driver.info.DriverStatusProvider;
import com.didi.nav.sdk.driver.upload.PushData;
import com.didi.nav.sdk.driver.upload.PushSender;

/**
 * Uploads the driver's status (position on the route, ETA/EDA, app state; built by the order page's status provider)
 * over the push long connection while it runs: once at start, then every upload interval, whenever the push is
 * connected.
 */
public class DriverControllerBridge implements DriverController {
    private static final String TAG = "DriverControllerBridge";
    /** The push message type of a driver-status upload. */
    public static final int MSG_TYPE_DRIVER_STATUS = 0x0107;
    private static final long UPLOAD_INTERVAL_MS = 3000;

    private static final DriverControllerBridge INSTANCE = new DriverControllerBridge();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            upload();
            if (active) {
                handler.postDelayed(this, UPLOAD_INTERVAL_MS);
            }
        }
    };

    private DriverStatusProvider statusProvider;
    private PushSender pushSender;
    private ControlCallback controlCallback;
    private DriverInfo.Builder info;
    private boolean active;

    public static DriverControllerBridge getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void start() {
        if (active) {
            return;
        }
        active = true;
        handler.post(uploadTask);
    }

    @Override
    public synchronized void stop() {
        active = false;
        handler.removeCallbacks(uploadTask);
    }

    @Override
    public synchronized boolean isActive() {
        return active;
    }

    @Override
    public synchronized void updateInfo(DriverInfo.Builder builder) {
        this.info = builder;
    }

    @Override
    public synchronized void setStatusProvider(DriverStatusProvider provider) {
        this.statusProvider = provider;
    }

    public synchronized void setPushSender(PushSender sender) {
        this.pushSender = sender;
    }

    public synchronized void setControlCallback(ControlCallback callback) {
        this.controlCallback = callback;
    }

    private void upload() {
        DriverStatusProvider provider;
        PushSender sender;
        synchronized (this) {
            provider = statusProvider;
            sender = pushSender;
        }
        if (provider == null || sender == null || !sender.isPushConnected()) {
            return;
        }
        DriverStatus status = provider.getDriverStatus();
        if (status == null) {
            NavLog.log(TAG, "upload: no driver status");
            return;
        }
        sender.send(new PushData(MSG_TYPE_DRIVER_STATUS, status.toByteArray()));
    }
}
