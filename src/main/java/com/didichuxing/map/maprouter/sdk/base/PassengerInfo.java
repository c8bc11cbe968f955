package com.didichuxing.map.maprouter.sdk.base;

/**
 * A passenger of the order in service: who it is, whether the passenger shares the location, and the last
 * location the server reported.
 */
public class PassengerInfo {

    private String orderId;
    private String passengerId;
    private boolean locSwitch;
    private double latitude;
    private double longitude;
    private long locTime;

    public PassengerInfo(String orderId, String passengerId, boolean locSwitch) {
        this.orderId = orderId;
        this.passengerId = passengerId;
        this.locSwitch = locSwitch;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public boolean getLocSwitch() {
        return locSwitch;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getLocTime() {
        return locTime;
    }

    public void setLocation(double latitude, double longitude, long locTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locTime = locTime;
    }

    @Override
    public String toString() {
        return "PassengerInfo{orderId=" + orderId + ", passengerId=" + passengerId + ", locSwitch=" + locSwitch
                + ", lat=" + latitude + ", lng=" + longitude + ", locTime=" + locTime + "}";
    }
}
