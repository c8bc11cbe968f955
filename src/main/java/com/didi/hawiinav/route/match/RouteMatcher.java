/*
 * Attaches traffic events to a route, then uses the stored result to advance a position index
 * along those events. match keeps the route, and after a successful collection it also keeps the
 * event points and an index array with one slot per path point. locate reads those three fields,
 * so it returns its input unchanged until match has succeeded. Both public methods are
 * synchronized on the instance, which guards this shared state.
 */
package com.didi.hawiinav.route.match;

import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.map.common.utils.GeoUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 将交通事件匹配到路线上
 */
public class RouteMatcher {

    /**
     * Route that the cached matchedPoints and matchedIndexes belong to; match sets it and locate
     * reads it.
     */
    private RouteInfo           route;

    /**
     * Result of one match call; eventPoints is the same list object that the matcher keeps as
     * matchedPoints, so a caller's changes to it are seen by locate.
     */
    public class MatchResult {
        /**
         * 路线 ID
         */
        public String routeId;

        /**
         * 事件点
         */
        public ArrayList<LatLng> eventPoints;

        /**
         * 事件的详细信息 eventType, startOffset, endOffset
         */
        public ArrayList<Integer> eventValues;

        /**
         * 事件点对应的 sequence
         */
        public ArrayList<Integer> sequences;
    }

    /**
     * Returns null when the route has fewer than two path points, when events are null or empty,
     * when collection yields nothing, or when any exception is thrown.
     */
    public synchronized MatchResult match(RouteInfo routeInfo, List<TrafficEvent> events) {
        if (routeInfo == null || routeInfo.pathPoints == null || routeInfo.pathPoints.size() < 2) {
            return null;
        }
        // Route ids are compared with !=, and a mismatch clears the cached points and indexes;
        // this happens even when the event list turns out to be empty.
        if (route == null || route.getRouteId() != routeInfo.getRouteId()){
            route = routeInfo;
            matchedIndexes   = null;
            matchedPoints = null;
        }
        if (null == events || events.size() == 0) {
            return null;
        }

        try{
            // One slot per path point; collectEvents writes only slot 0, with the value 0, so
            // every slot holds 0.
            int mathedIndexes[] = new int[route.pathPoints.size()];
            ArrayList<LatLng> matchedPoints = new ArrayList<LatLng>();
            ArrayList<Integer> values = new ArrayList<Integer>();
            ArrayList<Integer> sequences = new ArrayList<Integer>();
            if (collectEvents(route.pathPoints, events, matchedPoints, sequences, values, mathedIndexes)) {
                if (matchedPoints.size() > 0 && values.size() > 0) {
                    // The cache is replaced only on success, so a failed call for the same route
                    // keeps the earlier points and indexes.
                    matchedIndexes = mathedIndexes;
                    this.matchedPoints = matchedPoints;
                    MatchResult result = new MatchResult();
                    result.routeId = route.getRouteId();
                    result.eventPoints = matchedPoints;
                    result.eventValues = values;
                    result.sequences = sequences;
                    return result;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns previousMatchedIndex unchanged when nothing is cached, when it falls outside the
     * index array, or when routeId matches the stored id neither by reference nor by equals; a
     * null location yields 0.
     */
    public synchronized int locate(String routeId, int previousMatchedIndex, LatLng location) {
        if (route == null || matchedPoints == null || matchedIndexes == null ){
            return previousMatchedIndex;
        }
        if (previousMatchedIndex< 0 || previousMatchedIndex>=matchedIndexes.length){
            return previousMatchedIndex;
        }
        if(routeId != route.getRouteId() && (routeId == null || !routeId.equals(route.getRouteId()))) {
            return previousMatchedIndex;
        }
        if(null == location){
            return 0;
        }
        // The last path point has no following slot to bound the scan, so its stored index is
        // returned directly.
        if(previousMatchedIndex == route.pathPoints.size()-1){
            return matchedIndexes[previousMatchedIndex];
        }

        // Counts forward over event points whose positions lie between this slot's value and the
        // next slot's, and stops at the first one that shouldAdvance rejects. With all slots at 0,
        // as collectEvents leaves them, the loop runs from 1 while i is below 0, so it never runs
        // and 0 is returned.
        int index = matchedIndexes[previousMatchedIndex];
        int lastMatchIndex = matchedIndexes[previousMatchedIndex];
        for (int i = lastMatchIndex + 1; i<matchedIndexes[previousMatchedIndex+1]; ++i) {
            LatLng pointA = route.pathPoints.get(previousMatchedIndex);
            LatLng pointProj = location;
            LatLng pointB = matchedPoints.get(i);
            if(shouldAdvance(pointA, pointProj, pointB)){
                index = index + 1;//子段匹配点
            } else {
                break;
            }
        }
        return index;
    }

    public int normalizeIndex(int new_index) {
        return new_index;
    }

    /**
     * 是否同一个坐标
     */
    private boolean isSameCoordinate(double aLng, double aLat, double bLng, double bLat) {
        // Both differences must be strictly under 0.000001 degrees, so a difference of exactly
        // 0.000001 counts as a different coordinate.
        double absLng = Math.abs((bLng - aLng));
        double absLat = Math.abs((bLat - aLat));
        if (absLng < 0.000001 && absLat < 0.000001) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否同一个坐标点
     */
    private boolean isSamePoint(LatLng a, LatLng b) {
        return isSameCoordinate(a.longitude, a.latitude, b.longitude, b.latitude);
    }

    /**
     * A is the path point, P the location and B an event point. The method advances when P is
     * farther from A than B is. The comparison happens only when both scaled distances exceed 1,
     * and otherwise it advances. For example, AB 2 and AP 3 advance, AB 2 and AP 1 also advance,
     * and AB 5 and AP 3 stop.
     */
    private boolean shouldAdvance(LatLng A, LatLng P, LatLng B) {
        if (A == null || P == null || B == null) {
            return false;
        }

        if (isSamePoint(A, P)) {
            return false;
        }

        if (isSamePoint(A, B) || isSamePoint(P, B)) {
            return true;
        }

        int disAB = scaledDistance(A, B);
        int disAP = scaledDistance(A, P);
        if (disAB > 1 && disAP > 1) {
            return disAP > disAB;
        }

        return true;
    }

    /**
     * The distance is multiplied by 1000 and truncated toward zero, so any distance below 0.001
     * becomes 0.
     */
    private int scaledDistance(LatLng a, LatLng b) {
        return (int)(GeoUtils.distance(
                a.latitude, a.longitude, b.latitude, b.longitude) * 1000);
    }

    /**
     * 事件点集合
     */
    private ArrayList<LatLng> matchedPoints = null;
    /**事件匹配到当前路线自身的InDex**/
    private int matchedIndexes[] = null;


    /**
     * 根据交通事件，收集事件坐标点、序号和事件信息
     *
     * @param points -- 路线上的匹配坐标点
     * @param eventList -- 交通事件
     * @param matchedPoints -- 保存事件对应的道路上的坐标点
     * @param sequences -- 保存事件点对应的 sequence
     * @param values -- 保存交通事件的信息 eventType, startOffset, endOffset
     * @param lastMatchedIndexes -- 保存道路上的坐标点对应的事件信息的index
     * @return -- 是否处理成功
     */
    private boolean collectEvents(List<LatLng> points, List<TrafficEvent> eventList
            , ArrayList<LatLng> matchedPoints
            , ArrayList<Integer> sequences
            , ArrayList<Integer> values, int[] lastMatchedIndexes) {
        // Returns false without adding anything when points has fewer than two entries, when
        // matchedPoints or values is null, or when there are no events.
        if (points == null || points.size() < 2 || matchedPoints == null || values == null) {
            return false;
        }

        if (null == eventList  || eventList.size() == 0) {
            return false;
        }

        int index = 0;
        // Each event adds one point and one sequence, so matchedPoints and sequences run in
        // parallel by event position.
        for (int i= 0; i<eventList.size(); i++){
            matchedPoints.add(eventList.get(i).startPoint);
            sequences.add(eventList.get(i).sequence);
        }

        lastMatchedIndexes[0] = index;

        // Each event adds three values, so event k's type, start and end sit at positions 3k, 3k+1
        // and 3k+2 of values.
        for(int i = 0 ; i< eventList.size() ; i++){
            TrafficEvent event = eventList.get(i);
            values.add(event.eventType);
            values.add(event.coordinateStart);
            values.add(event.coordinateEnd);
        }

        if (matchedPoints.size()==0 || values.size() == 0){
            return false;
        }
        return true;
    }
}
