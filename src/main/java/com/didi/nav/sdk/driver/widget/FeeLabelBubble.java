/*
 * Shows a distance-and-time bubble on a map info-window locator and keeps it current. The
 * constructor inflates the bubble layout once. showBubble installs an adapter that hands that view
 * to the map as the info window. updateBubbleData parses strings such as "3.5公里" and "12分钟" into
 * the text views and shows the window. clearBubble hides the window, removes the adapter and sets
 * a stop flag, after which updates are ignored, while isBubbleEnabled reads a JSON config flag to
 * decide whether the bubble is wanted.
 */
package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MultiPositionInfoWindowLocator;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.driver.data.FeeLabelData;
import com.didi.nav.sdk.driver.utils.DriverReportUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FeeLabelBubble {
    private static final String TAG = "FeeLabelBubble";
    private static final String TIME_SUFFIX = "分钟";
    private static final String DISTANCE_SUFFIX = "公里";

    /**
     * Set on the first accepted show, so the show event is reported at most once per instance.
     */
    private boolean hasReported = false;

    private String source;

    private LinearLayout container;

    private TextView distanceValueView;
    private TextView distanceUnitView;

    private TextView timeValueView;
    private TextView timeUnitView;

    /**
     * Set by clearBubble and never reset here, so an instance refuses all updates once cleared.
     */
    private boolean isStop = false;

    /**
     * Data from the last update whose strings carried both suffixes, recorded even if number
     * parsing then failed; equal data that follows is skipped.
     */
    private FeeLabelData lastFeeData;

    public FeeLabelBubble(Context context, String source) {
        // With a null context the views stay null, and showBubble then returns early.
        if (context != null) {
            container = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.map_route_sendoff_ex_feelabel_bubble, null);

            distanceValueView = container.findViewById(R.id.distance_value);
            distanceUnitView = container.findViewById(R.id.distance_unit);

            timeValueView = container.findViewById(R.id.time_value);
            timeUnitView = container.findViewById(R.id.time_unit);
        }
        this.source = source;
    }

    /**
     * Returns true only when the config is JSON whose is_show_map_bubble reads as 1; empty text,
     * bad JSON or a missing key all give false.
     */
    public static boolean isBubbleEnabled(String mapCustomConfig) { // 司机端是否展示距离时间气泡
        LogUtils.debug(TAG, "parseNeedShow var=" + mapCustomConfig);
        boolean hasBubble = false;
        if (!TextUtils.isEmpty(mapCustomConfig)) {
            try {
                JSONObject object = new JSONObject(mapCustomConfig);
                int isShowMapBubble = object.getInt("is_show_map_bubble");
                hasBubble = isShowMapBubble == 1;
            } catch (JSONException e) {
                LogUtils.warn(TAG, "mapCustomConfig exception:" + e);
            }
        }
        return hasBubble;
    }

    public void showBubble(MultiPositionInfoWindowLocator locator) {
        if (locator == null) {
            LogUtils.debug(TAG, "showBubble locator is null");
            return;
        }

        if (container == null) {
            LogUtils.debug(TAG, "showBubble containerView is null");
            return;
        }

        // The adapter returns the same inflated container each time, so later text updates appear
        // in the same view; no contents view or overturned window is supplied.
        locator.setInfoWindowAdapter(new DidiMap.MultiPositionInfoWindowLocatorAdapter() {

            @Override
            public View[] getInfoWindow(MultiPositionInfoWindowLocator locator) {
                return new View[]{container};
            }

            @Override
            public View getInfoContents(MultiPositionInfoWindowLocator locator) {
                return null;
            }

            @Override
            public View[] getOverturnInfoWindow(MultiPositionInfoWindowLocator locator) {
                return null;
            }
        });

    }

    /**
     * Skips null input, the all-zero pair, calls after clearBubble and data equal to the last;
     * otherwise both strings must end with their unit suffix before they are parsed.
     */
    public void updateBubbleData(MultiPositionInfoWindowLocator locator, FeeLabelData feeLabelData) {
        if (locator == null) {
            LogUtils.warn(TAG, "updateBubbleData ret for locator is null");
            return;
        }

        if (feeLabelData == null) {
            LogUtils.warn(TAG, "updateBubbleData ret for feeLabelData is null");
            return;
        }

        // Only the exact pair of time "0" and distance "0.0" counts as no data; other spellings of
        // zero pass on.
        if (TextUtils.equals(feeLabelData.getTime(), "0")
                && TextUtils.equals(feeLabelData.getDistance(), "0.0")) {
            LogUtils.warn(TAG, "updateBubbleData ret for feeLabelData is is zero");
            return;
        }

        if (isStop) {
            LogUtils.warn(TAG, "updateBubbleData ret is isStop");
            return;
        }

        if (isSameFeeData(lastFeeData, feeLabelData)) {
            LogUtils.debug(TAG, "feeLabelData same data = " + feeLabelData);
            return;
        }

        LogUtils.debug(TAG, "feeLabelData = " + feeLabelData);

        String distance = feeLabelData.getDistance();
        String time = feeLabelData.getTime();

        if (!TextUtils.isEmpty(distance) && !TextUtils.isEmpty(time)
                && distance.endsWith(DISTANCE_SUFFIX) && time.endsWith(TIME_SUFFIX)) {

            // Splitting "3.5公里" on the suffix gives ["3.5"]; a value that is only the suffix
            // splits to an empty array, which the length check below skips.
            String[] distances = distance.split(DISTANCE_SUFFIX);
            String[] times = time.split(TIME_SUFFIX);

            if (distances != null && distances.length > 0
                    && times != null && times.length > 0) {

                try {
                    float distanceFloat = Float.parseFloat(distances[0]);
                    // Both numbers are parsed before any view is touched, so a failure in either
                    // leaves every view unchanged; time is later truncated to whole minutes, so
                    // 12.8 shows "12".
                    float timeFloat = Float.parseFloat(times[0]);

                    // Distances under 1 keep one decimal, so 0.46 shows "0.5"; from 1 up the value
                    // is truncated, so 3.9 shows "3".
                    if (distanceFloat < 1) {
                        distanceValueView.setText(String.format(Locale.getDefault(), "%.1f", distanceFloat));
                        distanceUnitView.setText(DISTANCE_SUFFIX);
                    } else {
                        distanceValueView.setText(String.valueOf((int)distanceFloat));
                        distanceUnitView.setText(DISTANCE_SUFFIX);
                    }

                    // time
                    timeValueView.setText(String.valueOf((int) timeFloat));
                    timeUnitView.setText(TIME_SUFFIX);

                    // show
                    locator.showInfoWindow(true, 3);

                    // The window is shown with showInfoWindow(true, 3) on every accepted update,
                    // but the report fires only the first time.
                    if (!hasReported) {
                        hasReported = true;
                        DriverReportUtils.reportBubbleShow(source);
                    }
                } catch (Exception e) {
                    LogUtils.warn(TAG, "parse number error e=" + e);
                }
            }
            // Recorded even when parsing failed, so the same unparseable data is not retried.
            lastFeeData = feeLabelData;
        }

    }

    /**
     * False when either side is null, so the first update is never skipped as a repeat.
     */
    private boolean isSameFeeData(FeeLabelData feeData, FeeLabelData curFeeData) {
        return null != feeData && null != curFeeData && TextUtils.equals(feeData.getDistance(), curFeeData.getDistance())
                && TextUtils.equals(feeData.getTime(), curFeeData.getTime());
    }

    /**
     * A null locator returns without setting isStop; otherwise the flag is set and the window
     * hidden and detached, so later updates are refused.
     */
    public void clearBubble(MultiPositionInfoWindowLocator locator) {
        LogUtils.debug(TAG, "clear locator=" + locator);
        if (locator == null) {
            LogUtils.warn(TAG, "clear marker is null");
            return;
        }
        isStop = true;
        locator.showInfoWindow(false, 3);
        locator.setInfoWindowAdapter((DidiMap.MultiPositionInfoWindowLocatorAdapter)null);
    }

}
