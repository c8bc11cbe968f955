/*
 * Callback through which the caller hands over the current order's pass-through route parameters.
 */
package com.didi.map.outer;

public interface OnNavigationOrderInfo {
    /**
     * 客人执行透传参数用的
     */
    DriverRouteParamReqTransfer doParamGet();
}
