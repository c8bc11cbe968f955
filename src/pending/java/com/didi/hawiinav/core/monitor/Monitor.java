/*
 * Watches navigation guidance for two display anomalies and for battery health, and passes each
 * finding to one optional MonitorListener and to MonitorUtils reporting. The guidance loop calls
 * updateCurrent with each matched position, and setEnlargeShown records where an enlarged view
 * appeared. Each later update measures how far the vehicle has moved since that point and flags
 * views still showing past a threshold. monitorPolyline separately scans a route polyline for a
 * gap between consecutive points. A battery broadcast receiver raises overheat events while it is
 * registered.
 */
package com.didi.hawiinav.core.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.SparseArray;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.common.utils.MonitorUtils;
import com.didi.hawiinav.core.engine.car.RouteDistanceCalculator;
import com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint;
import com.didi.hawiinav.swig.LinkBrief_t;
import com.didi.hawiinav.swig.RGRoadTypeEnum;
import com.didi.map.common.utils.GeoUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;

import java.math.BigInteger;
import java.util.List;

public final class Monitor {
    private static final String TAG = "";

    /**
     * Read once when the class loads, so toggling FeatureToggles.monitorEnabled later has no
     * effect on this class.
     */
    private static final boolean openMonitor = FeatureToggles.monitorEnabled;

    static {
        HWLog.i(TAG, "OpenMonitor=" + openMonitor);
    }

    private static final Monitor instance = new Monitor();
    /**
     * Global switch that raises both enlarge-distance thresholds by 200 (400/600 become 600/800).
     */
    public static boolean enlargeFreewayMode = false;

    /**
     * At most one open record per EnlargeKind, keyed by EnlargeKind.getValue().
     */
    private final SparseArray<EnlargeData> enlargeDataMap = new SparseArray<>();
    private MonitorListener listener;
    private RouteGuidanceGPSPoint currentPoint;
    private LinkBrief_t currentLink;
    private BatteryReceiver batteryReceiver;

    /**
     * Snapshot taken when an enlarged view is shown: its kind, the cached link id and the guidance
     * point current at that moment, which is the start of the distance measurement.
     */
    public static class EnlargeData {
        final EnlargeKind kind;
        final String cacheLinkId;
        final RouteGuidanceGPSPoint showMatchPt;

        public EnlargeData(EnlargeKind kind, String cacheLinkId, RouteGuidanceGPSPoint showMatchPt) {
            this.kind = kind;
            this.cacheLinkId = cacheLinkId;
            this.showMatchPt = showMatchPt;
        }

        public EnlargeKind getKind() {
            return kind;
        }

        public String getCacheLinkId() {
            return cacheLinkId;
        }

        public RouteGuidanceGPSPoint getShowMatchPt() {
            return showMatchPt;
        }

        @Override
        public String toString() {
            return "EnlargeData{" +
                    "kind=" + kind +
                    ", cacheLinkId='" + cacheLinkId + '\'' +
                    ", showMatchPt=" + showMatchPt +
                    '}';
        }
    }

    /**
     * The int value is the SparseArray key, and str is the label passed to
     * MonitorUtils.reportEnlargeHide.
     */
    public enum EnlargeKind {
        Bitmap(0, "shange"),
        V1(1, "other"),
        V3(2, ""),
        V4(3, "");

        private final int value;
        private final String str;

        EnlargeKind(int value, String str) {
            this.value = value;
            this.str = str;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the four constants; any value outside 0..3 throws
         * IllegalArgumentException.
         */
        public static EnlargeKind fromValue(int value) {
            for (EnlargeKind type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Invalid value: " + value);
        }

        public String getStr() {
            return str;
        }
    }

    public enum MonitorKind {
        EnlargeNotHide,
        PolylineFly,
        BatteryOverheat,
        BatteryInSaveMode,
    }

    public interface MonitorListener {
        void onMonitorEvent(MonitorKind kind, int extra, Object bundle);
    }

    public static Monitor getInstance() {
        return instance;
    }

    /**
     * Registers the receiver only once, because the null check skips registration while a receiver
     * is already held. It does nothing without both toggles or without a context.
     */
    public void startBatteryMonitor() {
        if (!openMonitor || !FeatureToggles.batteryMonitorEnabled) {
            return;
        }
        Context context = HWContextProvider.getContext();
        if (null == context) {
            return;
        }

        if (null == batteryReceiver) {
            IntentFilter batteryFilter = new IntentFilter();
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryReceiver = new BatteryReceiver();
            context.registerReceiver(batteryReceiver, batteryFilter);
        }
    }

    /**
     * Clearing the field after unregistering lets a later startBatteryMonitor register a fresh
     * receiver. With no context the receiver stays registered and the field keeps its value.
     */
    public void stopBatteryMonitor() {
        Context context = HWContextProvider.getContext();
        if (null == context) {
            return;
        }
        if (null != batteryReceiver) {
            context.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    /**
     * 记录放大图的显示或隐藏
     *
     * @param kind      放大图类型
     * @param cacheLink 缓存的LinkId
     */
    public void setEnlargeShown(EnlargeKind kind, String cacheLink, boolean show) {
        HWLog.i(TAG, "notifyEnlargeShow" + kind + ", show " + show);
        // Showing a kind again replaces its record and resets the start point to the latest
        // position from updateCurrent. Hiding a kind with no record does nothing.
        if (show) {
            EnlargeData enlargeData = new EnlargeData(kind, cacheLink, currentPoint);
            enlargeDataMap.put(kind.getValue(), enlargeData);
        } else {
            enlargeDataMap.remove(kind.getValue());
        }
    }

    public void setListener(MonitorListener listener) {
        this.listener = listener;
    }

    /**
     * Events are dropped while no listener is set.
     */
    private void notifyListener(MonitorKind kind, int extra, Object bundle) {
        if (listener != null) {
            listener.onMonitorEvent(kind, extra, bundle);
        }
    }

    /**
     * Position and link are stored even when monitoring is off, so setEnlargeShown still captures
     * a current start point.
     */
    public void updateCurrent(RouteGuidanceGPSPoint currentPoint,
            LinkBrief_t currentLink, RouteDistanceCalculator distCalculator) {
        this.currentPoint = currentPoint;
        this.currentLink = currentLink;

        if (!openMonitor) {
            return;
        }

        monitorEnlarge(distCalculator);
    }

    public void monitorPolyline(Polyline polyline, BigInteger routeId) {
        monitorPolylineFly(polyline, routeId);
    }

    /**
     * Reports only the first long segment found, with its start index, and passes the routeId as
     * the event bundle with extra -1.
     */
    private void monitorPolylineFly(Polyline polyline, BigInteger routeId) {
        LongSegment longSegment = findLongSegment(polyline.getPoints());
        if (null != longSegment) {
            HWLog.i(TAG, "monitorPolylineFly"
                    + "|route_id=" + routeId
                    + "|pt1_index=" + longSegment.index
                    + "|pt2_index=" + (longSegment.index + 1)
                    + "|distance=" + longSegment.distance);

            MonitorUtils.reportPolylineFly(routeId.toString(), longSegment.index, longSegment.distance);
            notifyListener(MonitorKind.PolylineFly, -1, routeId);
        }
    }

    /**
     * For each open record, measures route distance from the show point to the current point and
     * flags the view as not hidden once that distance passes a road-dependent limit.
     */
    private void monitorEnlarge(RouteDistanceCalculator distCalculator) {
        HWLog.i(TAG, "monitorEnlarge " + enlargeDataMap + ", " + currentPoint);
        for (int i = 0; i < enlargeDataMap.size(); i++) {
            EnlargeKind kind = EnlargeKind.fromValue(enlargeDataMap.keyAt(i));
            EnlargeData enlargeData = enlargeDataMap.valueAt(i);

            // One-element array used as the out parameter that calculateDistance fills.
            int[] dist = new int[1];
            distCalculator.calculateDistance(enlargeData.showMatchPt.segmentIndex,
                    enlargeData.showMatchPt.shapeOffset, enlargeData.showMatchPt.point,
                    currentPoint.segmentIndex, currentPoint.shapeOffset, currentPoint.point, dist
            );

            HWLog.i(TAG, "distance = "+dist[0]);

            // Treated as freeway only for the Freeway and UrbanFreeway road types. A null link
            // counts as non-freeway.
            boolean isFreeway = currentLink != null
                    &&
                    (currentLink.getRoadType() == RGRoadTypeEnum.RG_RoadType_Freeway || currentLink
                            .getRoadType() == RGRoadTypeEnum.RG_RoadType_UrbanFreeway);

            // Example: freeway mode off on an urban freeway gives 600, so a measured 650 triggers
            // and 600 does not.
            int expectedDist = enlargeFreewayMode ? (isFreeway ? 800 : 600) : (isFreeway ? 600
                    : 400);

            if (dist[0]> expectedDist) {
                HWLog.i(TAG, "monitorEnlarge"
                        + "|enlarge_kind=" + kind
                        + "|show_over_dis=" + dist[0]
                        + "|start=" + enlargeData
                        + "|current=" + currentPoint.toString());

                notifyListener(MonitorKind.EnlargeNotHide, kind.getValue(), enlargeData);

                // Sends the string "null" as the link id when no current link is known.
                MonitorUtils.reportEnlargeHide(kind.getStr(), String.valueOf(currentLink == null ?
                        "null" : (Object) currentLink.getLinkId()));

                // Dropping the record means each shown view is reported at most once until it is
                // shown again.
                enlargeDataMap.remove(kind.getValue());
            }
        }
    }

    private static class LongSegment {
        int index;
        double distance;
    }

    /**
     * Returns the first pair of consecutive points farther apart than 1000 by
     * GeoUtils.calcDistance, or null. Lists with fewer than two points never enter the loop.
     */
    private static LongSegment findLongSegment(List<LatLng> polyPoints) {
        if (!FeatureToggles.longSegmentEnabled) {
            return null;
        }
        for (int i = 0; i < polyPoints.size() - 1; ++i) {
            LatLng pt1 = polyPoints.get(i);
            LatLng pt2 = polyPoints.get(i + 1);
            // A pair containing a null point is skipped, so the points on either side of a null
            // are never compared with each other.
            if (pt1 == null || pt2 == null) {
                continue;
            }
            double distance = GeoUtils.calcDistance(pt1, pt2);
            if (distance > 1000) {
                LongSegment segment = new LongSegment();
                segment.distance = distance;
                segment.index = i;
                return segment;
            }
        }
        return null;
    }

    /**
     * 电池相关
     */
    private static class BatteryReceiver extends BroadcastReceiver {
        /**
         * Both toggles are checked on every broadcast, not only at registration.
         */
        @Override
        public void onReceive(Context context, Intent batteryStatus) {
            if (batteryStatus == null || !openMonitor) {
                return;
            }
            if (!FeatureToggles.batteryMonitorEnabled) {
                return;
            }
            int reason = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    BatteryManager.BATTERY_HEALTH_UNKNOWN);
            // Over-voltage and overheat both produce BatteryOverheat, and the raw health code
            // appears only in the log. Every other health value, including the UNKNOWN default, is
            // ignored.
            switch (reason) {
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    HWLog.i(TAG, "Battery overheat detected, reason=" + reason);
                    MonitorUtils.updateBatteryState(false, true);
                    getInstance().notifyListener(MonitorKind.BatteryOverheat, -1, null);
                    break;
            }
        }
    }
}
