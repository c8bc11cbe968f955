package com.didi.sdk.business.api;

import android.view.MotionEvent;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Reports risk events (order grabs, refusals, charging) to the security SDK. The app registers its
 * implementation in META-INF/services; {@link #getInstance()} hands it out (null when none is registered).
 */
public interface SecurityReportService {

    static SecurityReportService getInstance() {
        return Holder.INSTANCE;
    }

    void init(SecurityInitParams config);

    void reportGrabOrderJoin(String id);

    void reportGrabOrder(String id);

    void reportRefuseOrder(String order);

    void reportSpeedOrder(String id);

    void reportStartCharge(String data);

    void reportStopCharge(String stopChargeInfo);

    String getSecurityToken(String data);

    Callback getCallback();

    /** App events the security SDK listens to. */
    interface Callback {
        void start();

        void setUserInfo(String ticket);

        void reportTouchEvent(MotionEvent event);
    }

    final class Holder {
        static final SecurityReportService INSTANCE = ServiceLoader.load(SecurityReportService.class).get();

        private Holder() {
        }
    }
}
