/*
 * Holds countdown data for one traffic light: timing, distance, the in and out links, its
 * location, a list of timing phases and display style fields. Phase bounds are multiplied by 60
 * before being compared with the time argument, and getPhaseAt scans the list for the first phase
 * whose scaled range covers that time. Equality and hashing use only time, phases and version, so
 * two objects that differ only in distance, links or style compare equal and share a hash.
 */
package com.didi.hawiinav.light;

import com.didi.map.outer.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

public class TrafficLightCountdownData {
    public static final String ROUTE_TRAFFIC_LIGHT_TAG = "RouteTrafficLight";

    /**
     * Source-only marker with no members; it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HideFlag {
    }

    // 灯状态
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;

    public int time;
    public int distance;
    public int special; //特殊状态
    public int shrink;
    public int limit;
    public long inLink;
    public long outLink;

    public LatLng location;
    public List<LightPhase> phases;

    public String version;

    public int lightType; //灯的方向样式 StyleType
    public int roadType;
    public int radius;
    public int fillColor;
    public String bubbleInfo;

    public boolean isVersionOne() {
        // Compares against the literal "1.0", so a null version is simply not version one and does
        // not throw.
        return "1.0".equals(version);
    }

    /**
     * Returns the first matching phase in list order, or null when none match; phases must be set,
     * or the loop throws.
     */
    public LightPhase getPhaseAt(int showToNow) {
        for (LightPhase phase : phases) {
            if (phase.containsTime(showToNow)) {
                return phase;
            }
        }
        return null;
    }

    public String getLinkKey() {
        // Joins the two link ids with an underscore; inLink 12 and outLink 34 give "12_34".
        return inLink + "_" + outLink;
    }

    @Override
    public String toString() {
        return "TrafficLightCountdownData{" +
                "T=" + time +
                ", PH=" + phases +
                ", V='" + version + '\'' +
                ", dis=" + distance +
                ", iLink=" + inLink +
                ", oLink=" + outLink +
                ", Shrink=" + shrink +
                ", special=" + special +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TrafficLightCountdownData that = (TrafficLightCountdownData) obj;
        // Phase lists compare element by element in order through LightPhase.equals.
        return time == that.time &&
                Objects.equals(phases, that.phases) &&
                Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, phases, version);
    }

    public static class LightPhase {
        public int start;
        public int end;
        public int cycle;
        public int green;
        public int red;
        public int yellow;
        public int offset; //相对起始时间的偏移
        public int lights;

        @Override
        public String toString() {
            return "TrafficLightsPhase{" +
                    "start=" + start +
                    ", end=" + end +
                    ", cycle=" + cycle +
                    ", green=" + green +
                    ", red=" + red +
                    ", yellow=" + yellow +
                    ", offset=" + offset +
                    ", L=" + lights +
                    '}';
        }

        public boolean containsTime(int showToNow) {
            // Half-open range: with start 2 and end 3, times 120 through 179 match and 180 does
            // not.
            return start * 60 <= showToNow && showToNow < end * 60;
        }

        public int getStartTime() {
            // Example: start 2 with offset 15 gives 135.
            return start * 60 + offset;
        }

        public boolean isOutside(int showToNow) {
            // Both bounds count as inside here, so with start 2 and end 3, isOutside(180) is false
            // even though containsTime(180) is also false.
            return showToNow < start * 60 || showToNow > end * 60;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            LightPhase phase = (LightPhase) obj;
            // The lights field is left out of equality and hashing, so phases differing only in
            // lights are equal.
            return start == phase.start &&
                    end == phase.end &&
                    cycle == phase.cycle &&
                    green == phase.green &&
                    red == phase.red &&
                    yellow == phase.yellow &&
                    offset == phase.offset;
        }

        @Override
        public int hashCode() {
            return Objects.hash(start, end, cycle, green, red, yellow, offset);
        }
    }

    /**
     * Integer codes for lightType; nothing here is defined for values 9 to 13.
     */
    public static class StyleType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface StyleFlag {
        }

        public static final int STYLE_0 = 0;
        public static final int STYLE_1 = 1;
        public static final int STYLE_2 = 2;
        public static final int STYLE_3 = 3;
        public static final int STYLE_4 = 4;
        public static final int STYLE_5 = 5;
        public static final int STYLE_6 = 6;
        public static final int STYLE_7 = 7;
        public static final int STYLE_8 = 8;
        public static final int STYLE_14 = 14;
    }

    public static class ColorType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface ColorFlag {
        }

        public static final int COLOR_0 = 0;
        public static final int COLOR_1 = 1;
        public static final int COLOR_2 = 2;
        public static final int COLOR_3 = 3;
    }

    public static class ShapeType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface ShapeFlag {
        }

        public static final int SHAPE_0 = 0;
        public static final int SHAPE_1 = 1;
        public static final int SHAPE_2 = 2;
        public static final int SHAPE_3 = 3;
    }

    /**
     * Used as the hide reason carried by LightState, where None is the default.
     */
    public enum LightHideReasonEnum{
        TrafficLightHideReason_None,
        TrafficLightHideReason_Pass,
        TrafficLightHideReason_Offline,
        TrafficLightHideReason_SwitchRoute,
        TrafficLightHideReason_ExitFullScreenGuide,
        TrafficLightHideReason_EventIdle,
        TrafficLightHideReason_PhaseUpdate
    }
}
