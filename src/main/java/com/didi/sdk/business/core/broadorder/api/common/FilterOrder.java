package com.didi.sdk.business.core.broadorder.api.common;

import com.didi.sdk.business.api.serving.order.ServingProvider;

/**
 * Mutable: withStatus and withBusinessId change this object and return it rather than a copy.
 */
public class FilterOrder implements OrderFilter {

    public int mStatus;
    public int mBusinessId;

    @Override
    public OrderFilter withStatus(int status) {
        return setStatus(status);
    }

    @Override
    public OrderFilter withBusinessId(int businessId) {
        return setBusinessId(businessId);
    }

    private FilterOrder() {
        mBusinessId = 0;
    }

    private FilterOrder(int status, int businessId) {
        mStatus = status;
        mBusinessId = businessId;
    }

    /**
     * servingOrder must not be null. Its status and business id are read once, so later changes to
     * it are not seen here.
     */
    public static OrderFilter fromServing(ServingProvider servingOrder) {
        return new FilterOrder(servingOrder.getStatus(), servingOrder.getBusinessId());
    }

    @Override
    public boolean isCancelled() {
        // Each check below matches one exact code (2011, 1, 2 or 4). Any other status makes all
        // four checks false.
        return mStatus ==2011;
    }

    @Override
    public boolean isNew() {
        return mStatus ==1;
    }

    @Override
    public boolean isOngoing() {
        return mStatus ==2;
    }

    @Override
    public boolean isCompleted() {
        return mStatus ==4;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    public FilterOrder setStatus(int status) {
        this.mStatus = status;
        return this;
    }

    @Override
    public int getBusinessId() {
        return mBusinessId;
    }

    public FilterOrder setBusinessId(int businessId) {
        this.mBusinessId = businessId;
        return this;
    }

    @Override
    public String toString() {
        return "FilterOrder{" +
                "mStatus=" + mStatus +
                ", mBusinessId=" + mBusinessId +
                '}';
    }
}
