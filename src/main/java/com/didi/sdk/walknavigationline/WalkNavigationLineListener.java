/*
 * Callback interface for walk navigation line events; only onStatusChanged must be implemented,
 * and the marker, progress and segment callbacks default to doing nothing.
 */
package com.didi.sdk.walknavigationline;

import com.didi.common.map.model.MarkerInfo;
import com.didi.common.navigation.data.RouteData;

public interface WalkNavigationLineListener {
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_ACTIVE = 2;
    void onStatusChanged(int status);

    default void onMarkerChanged(MarkerInfo marker) {

    }

    @Deprecated
    default void onProgressChanged(RouteData route, int length) {

    }

    default void onSegmentChanged(RouteData route, int segmentId, int startIndex) {

    }
}
