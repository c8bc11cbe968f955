/*
 * Trusted-device result carrying a token string and a status.
 */
package com.xiaomi.security.xsof.internal.safetydetect;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;
import com.xiaomi.security.xsof.internal.StatusCode;

public final class TrustDeviceStatusResultImpl extends BaseSafetyResult implements MiSafetyDetectApi.TrustDeviceStatusResult {

    public final String tokenResult;

    public TrustDeviceStatusResultImpl(final String tokenResult, final StatusCode status) {
        super(status);
        this.tokenResult = tokenResult;
    }

    @Override
    public final String getTokenResult() {
        return tokenResult;
    }

}
