/*
 * Builds route-information objects from values supplied one by one. A static factory creates a
 * RouteInfo and copies each of its fourteen arguments into the matching NaviRouteInfo field. It
 * then returns the object typed as the parent, so callers only see the inherited fields.
 */
package com.didi.hawiinav.core.model;

import com.didi.navi.core.model.NaviRouteInfo;

public class RouteInfo extends NaviRouteInfo {
    public static NaviRouteInfo create(String routeName, String newMessage, int currentIllegalLevel, int totalIllegalLevel, int totalIllegalCount, int nowTargetIndex, int totalSequence,
                                       int strategyType, byte[] imData, int clientEvent, long contextSetType,
                                       long segmentRemainDistance, boolean withContext, long limitedTime) {
        // The local is typed as the parent, so only NaviRouteInfo fields can be set here. No
        // argument is validated, and nulls or negative numbers are stored unchanged.
        NaviRouteInfo result = new RouteInfo();
        result.routeName = routeName;
        result.newMessage = newMessage;
        result.currentIllegalLevel = currentIllegalLevel;
        result.totalIllegalLevel = totalIllegalLevel;
        result.totalIllegalCount = totalIllegalCount;
        result.nowTargetIndex = nowTargetIndex;
        result.totalSequence = totalSequence;
        result.strategyType = strategyType;
        // The array reference itself is stored, so later changes the caller makes to the byte
        // array show through in the returned object.
        result.imData = imData;
        result.clientEvent = clientEvent;
        result.contextSetType = contextSetType;
        result.segmentRemainDistance = segmentRemainDistance;
        result.withContext = withContext;
        result.limitedTime = limitedTime;
        return result;
    }
}
