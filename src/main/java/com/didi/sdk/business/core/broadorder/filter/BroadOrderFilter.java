package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.core.broadorder.api.common.BroadOrderInfo;

/** Which broadcast orders are shown: all (0), or only those the driver can grab (1). */
public final class BroadOrderFilter {
    public static final int MODE_ALL = 0;
    public static final int MODE_STRIVABLE = 1;

    public static volatile int filterMode = MODE_ALL;

    private BroadOrderFilter() {
    }

    public static boolean accept(BroadOrderInfo info) {
        return !info.isExpired() && (filterMode != MODE_STRIVABLE || info.isStrivable());
    }
}
