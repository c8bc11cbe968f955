/*
 * Provides the security reporting service through the service-provider annotation and passes every
 * call, unchanged, to the static SecurityReportHelper. The adapter keeps no reporting state of its
 * own. Its only instance state is one callback object, made when the adapter is built and returned
 * by getCallback. That callback's start, user-info and touch methods also delegate straight to the
 * helper.
 */
package com.didi.sdk.business.securityreport;

import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(SecurityReportService.class)
public class SecurityReportAdapter implements SecurityReportService {

    /**
     * Has no state, so one shared instance per adapter is enough.
     */
    static class EventListener implements SecurityReportService.Callback {

        @Override
        public void start() {
            SecurityReportHelper.start();
        }

        @Override
        public void setUserInfo(String ticket) {
            SecurityReportHelper.setUserInfo(ticket);
        }

        @Override
        public void reportTouchEvent(MotionEvent event) {
            SecurityReportHelper.reportTouchEvent(event);
        }
    }

    private final SecurityReportService.Callback callback = new EventListener();
    
    @Override
    public void init(SecurityInitParams config) {
        // config must be non-null because it is dereferenced here. Its isBuiltin flag picks the
        // wrapper mode inside the helper.
        SecurityReportHelper.init(
                config.getApplication(), config.isBuiltin());
    }

    @Override
    public void reportGrabOrderJoin(String id) {
        SecurityReportHelper.reportGrabOrderJoin(id);
    }

    @Override
    public void reportGrabOrder(String id) {
        SecurityReportHelper.reportGrabOrder(id);
    }

    @Override
    public void reportRefuseOrder(String order) {
        SecurityReportHelper.reportRefuseOrder(order);
    }

    @Override
    public void reportSpeedOrder(String id) {
        SecurityReportHelper.reportSpeedOrder(id);
    }

    @Override
    public void reportStartCharge(String data) {
        SecurityReportHelper.reportStartCharge(data);
    }

    @Override
    public void reportStopCharge(String stopChargeInfo) {
        SecurityReportHelper.reportStopCharge(stopChargeInfo);
    }

    @Override
    public String getSecurityToken(String data) {
        return SecurityReportHelper.getSecurityToken(data);
    }

    @Override
    public SecurityReportService.Callback getCallback() {
        // Returns the same instance on every call.
        return callback;
    }

}
