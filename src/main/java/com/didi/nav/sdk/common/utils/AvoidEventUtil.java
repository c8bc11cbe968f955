package com.didi.nav.sdk.common.utils;

import android.text.TextUtils;

import com.didi.navi.outer.navigation.DynamicRouteListener;

/**
 * Kind of a dynamic route offer, for analytics.
 */
public class AvoidEventUtil {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_AVOID_EVENT = 1;
    public static final int TYPE_INCONSISTENT = 2;

    public static int getAvoidEventType(DynamicRouteListener.TextParam param) {
        if (param == null) {
            return TYPE_NONE;
        }
        if (param.isInconsistentScence) {
            return TYPE_INCONSISTENT;
        }
        return TextUtils.isEmpty(param.avoidEventId) ? TYPE_NONE : TYPE_AVOID_EVENT;
    }
}
