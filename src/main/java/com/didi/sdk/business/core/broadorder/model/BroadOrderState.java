package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.api.BroadOrderData;

/** The broadcast order being shown and where it is. */
public class BroadOrderState extends BroadOrderStatus {
    private BroadOrderData.BroadOrderInfo info;

    public BroadOrderData.BroadOrderInfo getInfo() {
        return info;
    }

    public void update(BroadOrderData.BroadOrderInfo info, int status) {
        this.info = info;
        this.status = status;
    }
}
