package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.api.BroadOrderData;

/** A broadcast order shown to the driver, and how it was broadcast (see BroadOrderConstants.BroadOrderTypes). */
public class BroadOrder {
    public final String mOid;
    public final int mType;
    public final BroadOrderData.BroadOrderInfo mInfo;

    public BroadOrder(BroadOrderData.BroadOrderInfo info, int type) {
        mInfo = info;
        mOid = info.getOrderId();
        mType = type;
    }

    public String getOrderId() {
        return mOid;
    }

    public boolean isExpired() {
        return mInfo.isExpired();
    }
}
