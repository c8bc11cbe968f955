/*
 * Simulated-touch result carrying a detection string and a status.
 */
package com.xiaomi.security.xsof.internal.safetydetect;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;
import com.xiaomi.security.xsof.internal.StatusCode;

public final class SimulatedTouchResultImpl extends BaseSafetyResult implements MiSafetyDetectApi.SimulatedTouchResult {

    public final String detectResult;

    public SimulatedTouchResultImpl(
            final String detectResult, final StatusCode status) {
        super(status);
        this.detectResult = detectResult;
    }

    @Override
    public final String getDetectResult() {
        return detectResult;
    }


}
