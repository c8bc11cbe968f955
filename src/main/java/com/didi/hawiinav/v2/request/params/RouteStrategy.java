package com.didi.hawiinav.v2.request.params;

/**
 * 算路策略
 */
public class RouteStrategy {
}
