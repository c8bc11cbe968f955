package com.didi.nav.sdk.common.utils;

import com.didi.navi.outer.navigation.DynamicRouteListener;

/**
 * The dynamic-route window's data as one analytics value.
 */
public class DynamicRouteUtil {

    /** "eta,diffEda,jamLen;routeId:eta:eda;..." of the window and its candidate routes; "" without data. */
    public static String toTrackParam(DynamicRouteListener.TextParam param) {
        if (param == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(param.eta).append(',').append(param.diffEda).append(',').append(param.diffJamLen);
        if (param.routeList != null) {
            for (DynamicRouteListener.RouteSimpleInfo info : param.routeList) {
                sb.append(';').append(info.routeId).append(':').append(info.eta).append(':').append(info.eda);
            }
        }
        return sb.toString();
    }
}
