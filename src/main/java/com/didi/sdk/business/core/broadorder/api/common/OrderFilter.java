package com.didi.sdk.business.core.broadorder.api.common;

/**
 * withStatus and withBusinessId return OrderFilter so calls can be chained.
 */
public interface OrderFilter {

    boolean isCancelled();

    boolean isNew();

    boolean isOngoing();

    boolean isCompleted();

    int getStatus();

    int getBusinessId();

    OrderFilter withStatus(int status);

    OrderFilter withBusinessId(int businessId);

}
