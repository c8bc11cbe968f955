/*
 * Declares three safety-check result types: a trusted-device token, a risk-app list and a
 * simulated-touch detection. Each extends SafetyResult with a status. Each has a matching Response
 * subclass whose accessor unwraps the payload from the wrapped result.
 */
package com.xiaomi.security.xsof.common.api;

import com.xiaomi.security.xsof.RiskAppInfo;
import com.xiaomi.security.xsof.internal.Response;
import com.xiaomi.security.xsof.internal.SafetyResult;
import com.xiaomi.security.xsof.internal.StatusCode;

import java.util.List;

public interface MiSafetyDetectApi {
    interface TrustDeviceStatusResult extends SafetyResult {
        @Override
        StatusCode getStatus();

        String getTokenResult();
    }

    class TrustDeviceStatusResponse extends Response<TrustDeviceStatusResult> {
        public String getTokenResult() {
            // Dereferences getResult() directly, so a result must be set before calling.
            return getResult().getTokenResult();
        }
    }

    interface RiskAppResult extends SafetyResult {
        List<RiskAppInfo> getAppsList();

        @Override
        StatusCode getStatus();
    }

    class RiskAppResponse extends Response<RiskAppResult> {
        /**
         * Same precondition as getTokenResult above: the wrapped result must not be null.
         */
        public List<RiskAppInfo> getAppsList() {
            return getResult().getAppsList();
        }
    }

    interface SimulatedTouchResult extends SafetyResult {
        String getDetectResult();

        @Override
        StatusCode getStatus();
    }

    class SimulatedTouchResponse extends Response<SimulatedTouchResult> {
        /**
         * Returns the detect result string despite the method name used here.
         */
        public String getTokenResult() {
            SafetyResult safetyResult = getResult();
            // The instanceof test is false for null, so a missing result yields null instead of an
            // exception.
            if (safetyResult instanceof SimulatedTouchResult)
                return ((SimulatedTouchResult) safetyResult).getDetectResult();
            else
                return null;
        }
    }
}
