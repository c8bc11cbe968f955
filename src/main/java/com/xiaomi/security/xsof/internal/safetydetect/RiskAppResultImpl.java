/*
 * Risk-app result that keeps the list passed in alongside its status.
 */
package com.xiaomi.security.xsof.internal.safetydetect;

import com.xiaomi.security.xsof.RiskAppInfo;
import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;
import com.xiaomi.security.xsof.internal.StatusCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RiskAppResultImpl extends BaseSafetyResult implements MiSafetyDetectApi.RiskAppResult {

    public final List<RiskAppInfo> apps;

    public RiskAppResultImpl(final ArrayList<RiskAppInfo> apps, final StatusCode status) {
        super(status);
        this.apps = apps;
    }

    @Override
    public final List<RiskAppInfo> getAppsList() {
        // A null list becomes an immutable empty list, so callers can iterate without null checks.
        // A non-null list is returned as the same instance, so later changes to it stay visible.
        return apps == null ? Collections.<RiskAppInfo>emptyList() : apps;
    }


}
