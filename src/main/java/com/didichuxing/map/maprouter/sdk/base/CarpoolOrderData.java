package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/**
 * A carpool order in service: a trip order (its way points are the passengers' stops) with its passengers'
 * points, whether it is booked ahead and whether it runs inside a carpool region (where the navigation does not
 * start by itself).
 */
public class CarpoolOrderData extends TripOrderInfo {
    private final List<PassengerPoint> passengerPoints;
    private final boolean preOrder;
    private final boolean regionCarpool;

    public CarpoolOrderData(RouterPoi startPoint, RouterPoi endPoint, String bizType, List<WayPoint> wayPoints,
                            List<PassengerPoint> passengerPoints, boolean preOrder, boolean regionCarpool) {
        super(startPoint, endPoint, bizType, wayPoints);
        this.passengerPoints = passengerPoints;
        this.preOrder = preOrder;
        this.regionCarpool = regionCarpool;
    }

    /** The carpool's step (its trip status): 0 going to pick up, 1 waiting, 2 sending off. */
    public int getTripStep() {
        return getTripStatus();
    }

    /** The order's type as the carpool page reads it: its trip status. */
    public int getOrderType() {
        return getTripStatus();
    }

    public List<PassengerPoint> getPassengerPoints() {
        return passengerPoints;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public boolean isRegionCarpool() {
        return regionCarpool;
    }
}
