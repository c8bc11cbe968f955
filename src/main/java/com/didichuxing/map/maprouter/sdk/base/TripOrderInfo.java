package com.didichuxing.map.maprouter.sdk.base;

import java.util.ArrayList;
import java.util.List;

/**
 * An order in its trip stage (driving the passenger to the destination): its start, end and way points, its
 * business type, and the state the navigation reports back to it (order and trip status, full navigation started,
 * way points passed, pass-point check shown, arrival).
 */
public class TripOrderInfo extends OrderInfo {
    private RouterPoi startPoint;
    private RouterPoi endPoint;
    private String bizType;
    private List<WayPoint> wayPoints;
    private int status;
    private int tripState;
    private boolean fullNavStarted;
    private boolean arrived;
    private final List<WayPoint> passedWayPoints = new ArrayList<>();
    private WayPoint verifyWayPoint;

    public TripOrderInfo(RouterPoi startPoint, RouterPoi endPoint, String bizType, List<WayPoint> wayPoints) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.bizType = bizType;
        this.wayPoints = wayPoints;
    }

    public RouterPoi getStartPoint() {
        return startPoint;
    }

    public RouterPoi getEndPoint() {
        return endPoint;
    }

    public String getBizType() {
        return bizType;
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }

    /** The trip passes a way point before its destination. */
    public boolean hasPassWay() {
        return wayPoints != null && !wayPoints.isEmpty();
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public void updateTripState(int orderStatus, int tripState) {
        this.tripState = tripState;
    }

    /** 0: going to the passenger, 1: waiting for the passenger, 2: sending off. */
    public int getTripStatus() {
        return tripState;
    }

    public void onFullNavStart() {
        fullNavStarted = true;
    }

    public void onFullNavClosed() {
        fullNavStarted = false;
    }

    public void onArrived() {
        arrived = true;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void onWayPointPassed(WayPoint wayPoint) {
        if (wayPoint != null && !passedWayPoints.contains(wayPoint)) {
            passedWayPoints.add(wayPoint);
        }
    }

    /** Shows (or takes away) the check that the driver has passed the way point. */
    public void showPassPointVerify(WayPoint wayPoint, boolean show) {
        verifyWayPoint = show ? wayPoint : null;
    }
}
