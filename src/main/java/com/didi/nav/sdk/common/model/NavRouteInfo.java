/*
 * Collects the current route state in one mutable object that setters fill: engine types for
 * speed, events, parallel roads and highway facilities sit beside plain indexes, texts and three
 * nested holder classes. No setter validates or copies its argument, so stored arrays and lists
 * are the caller's own instances. Several read-only accessors expose the same fields under a
 * second name, so one setter feeds more than one getter: roadIndex backs both distance getters,
 * segmentIndex the remaining time, guideText the arrow text, sourceText the congestion info and
 * eventInfo the lane info. reset and clearRoute drop state, and clearRoute clears more.
 */
package com.didi.nav.sdk.common.model;

import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationEventInfo;

import java.util.ArrayList;

public class NavRouteInfo {

    private NavSpeedInfo speedInfo;
    private String sourceText;
    private int turnIndex;
    private NavigationEventInfo eventInfo;
    private String routeName;
    private int laneCount;
    private ParallelRoadInfo parallelRoad;
    private boolean parallelFlag;
    private String voiceText;
    /**
     * Starts at -1 instead of 0, so getNextIndex returns -1 until setNextIndex runs. Neither reset
     * nor clearRoute restores it.
     */
    private int nextIndex = -1;
    /**
     * Stored by reference: setIntervals keeps the caller's array and getIntervals hands back that
     * same array, so edits made on either side show in both.
     */
    private long[] intervals;
    private int segmentIndex;
    private int roadIndex;
    /**
     * Starts at -1 and, like nextIndex, keeps its last value through reset and clearRoute.
     */
    private long timestamp = -1;
    private RouteText routeText;
    private RouteDetail routeDetail;
    private RouteCounters counters;
    /**
     * Holds the caller's list itself. reset sets the field to null rather than emptying the list,
     * so a list held elsewhere is left unchanged.
     */
    private ArrayList<NavHighwayFacility> facilities;
    /**
     * Written by setLaneState and read only through getTrafficLevel, since it has no getter of its
     * own. clearRoute sets it back to 0.
     */
    private int laneState;
    /**
     * Read only through getRouteArrow. clearRoute zeroes it and reset does not.
     */
    private int turnIcon;

    public RouteText getRouteText() {
        return routeText;
    }

    public void setRouteText(RouteText routeText) {
        this.routeText = routeText;
    }

    public RouteDetail getRouteDetail() {
        return routeDetail;
    }

    public void setRouteDetail(RouteDetail routeDetail) {
        this.routeDetail = routeDetail;
    }

    public RouteCounters getCounters() {
        return counters;
    }

    public void setCounters(RouteCounters counters) {
        this.counters = counters;
    }

    public ArrayList<NavHighwayFacility> getFacilities() {
        return facilities;
    }

    public void setFacilities(ArrayList<NavHighwayFacility> facilities) {
        this.facilities = facilities;
    }

    public NavSpeedInfo getSpeedInfo() {
        return speedInfo;
    }

    public void setSpeedInfo(NavSpeedInfo speedInfo) {
        this.speedInfo = speedInfo;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public int getRoadIndex() {
        return roadIndex;
    }

    public void setRoadIndex(int roadIndex) {
        this.roadIndex = roadIndex;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public int getTurnIndex() {
        return turnIndex;
    }

    public void setTurnIndex(int turnIndex) {
        this.turnIndex = turnIndex;
    }

    public NavigationEventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(NavigationEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }


    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }


    public int getLaneCount() {
        return laneCount;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    public ParallelRoadInfo getParallelRoad() {
        return parallelRoad;
    }

    public void setParallelRoad(ParallelRoadInfo parallelRoad) {
        this.parallelRoad = parallelRoad;
    }

    public boolean isParallelFlag() {
        return parallelFlag;
    }

    public void setParallelFlag(boolean parallelFlag) {
        this.parallelFlag = parallelFlag;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public long[] getIntervals() {
        return intervals;
    }

    public void setIntervals(long[] intervals) {
        this.intervals = intervals;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    private String guideText;

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getGuideText() {
        return guideText;
    }

    /**
     * False until setSpeedInfo is given a non-null value, and false again after reset or
     * clearRoute.
     */
    public boolean hasSpeedInfo() {
        return speedInfo != null;
    }

    /** The distance left to the destination (onSetDistanceTotalLeft keeps it as the road index). */
    public int getRemainDistance() {
        return roadIndex;
    }

    /** The time left (the engine's seconds to the next event are not kept: the segment index stands for it). */
    public int getRemainTime() {
        // The same value is also returned by getSegmentIndex, so setSegmentIndex changes both
        // results.
        return segmentIndex;
    }

    public String getRouteArrowText() {
        // Same value as getGuideText. reset does not touch guideText, so this text survives
        // clearRoute.
        return guideText;
    }

    public int getRouteDistance() {
        // Returns the same roadIndex as getRemainDistance, so the two always agree and
        // setRoadIndex changes both.
        return roadIndex;
    }

    public int getTrafficLevel() {
        return laneState;
    }

    public String getCongestionInfo() {
        // Same string as getSourceText, so it becomes null after reset or clearRoute.
        return sourceText;
    }

    public int getSpeedLimit() {
        // Reads the average speed from the stored speed info and falls back to 0 when none is set,
        // for example after reset. A stored info whose average speed is 0 gives the same 0.
        return speedInfo != null ? speedInfo.getAverageSpeed() : 0;
    }

    public NavigationEventInfo getLaneInfo() {
        // Same object as getEventInfo, so it is null after reset.
        return eventInfo;
    }

    public int getRouteArrow() {
        return turnIcon;
    }

    public void setLaneState(int laneState) {
        this.laneState = laneState;
    }

    public void setTurnIcon(int turnIcon) {
        this.turnIcon = turnIcon;
    }

    public void clearRoute() {
        // reset runs first to null the object fields, then the two numeric display fields are
        // zeroed. Afterwards getRouteArrow and getTrafficLevel return 0, while the indexes,
        // counts, timestamp and the remaining texts keep their values.
        reset();
        turnIcon = 0;
        laneState = 0;
    }

    /**
     * Clears the object-valued route data; numeric fields and texts other than sourceText are kept.
     */
    public void reset() {
        // Nulling speedInfo also makes hasSpeedInfo false and getSpeedLimit return 0.
        speedInfo = null;
        sourceText = null;
        eventInfo = null;
        parallelRoad = null;
        facilities = null;
        routeText = null;
        routeDetail = null;
    }

    /**
     * Four plain public values set once in the constructor but still writable later.
     */
    public static class RouteCounters {

        public int total;
        public boolean flag;
        public int passed;
        public int remaining;

        public RouteCounters(int total, boolean flag, int passed, int remaining) {
            this.total = total;
            this.flag = flag;
            this.passed = passed;
            this.remaining = remaining;
        }
    }

    /**
     * Plain holder whose public fields take the constructor arguments in order and may be changed
     * afterwards.
     */
    public static class RouteDetail {
        public long duration;
        public String summary;
        public String label;
        public int count;

        public RouteDetail(long duration, String summary, String label, int count) {
            this.duration = duration;
            this.summary = summary;
            this.label = label;
            this.count = count;
        }
    }


    public static class RouteText {

        /**
         * Copy of textParam.eta taken in the constructor. Later changes to the same textParam's
         * eta show through the textParam field but not here.
         */
        public long etaSeconds;
        public String edaDiffText;
        public int jamLength;
        public int index;
        public int sequence;

        /**
         * The whole parameter object is kept beside the three copied values, so its other fields
         * stay reachable.
         */
        public DynamicRouteListener.TextParam textParam;

        /**
         * textParam must be non-null, because its fields are read first and a null makes the
         * constructor throw NullPointerException.
         */
        public RouteText(int index, int sequence, DynamicRouteListener.TextParam textParam) {
            etaSeconds = textParam.eta;
            edaDiffText = textParam.diffEda;
            jamLength = textParam.diffJamLen;
            this.index = index;
            this.sequence = sequence;
            this.textParam = textParam;
        }
    }
}
