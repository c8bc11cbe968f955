package com.didi.navi.core.model;

/** Speed facts during navigation: GPS speed, average speed over a section and the icons to show. */
public class NavSpeedInfo {
    private int gpsSpeed;
    private int averageSpeed;
    private int speedIconKind;
    private int averSpeedIconKind;
    private int remanenDistance;

    public int getGpsSpeed() {
        return gpsSpeed;
    }

    public void setGpsSpeed(int gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getSpeedIconKind() {
        return speedIconKind;
    }

    public void setSpeedIconKind(int speedIconKind) {
        this.speedIconKind = speedIconKind;
    }

    public int getAverSpeedIconKind() {
        return averSpeedIconKind;
    }

    public void setAverSpeedIconKind(int averSpeedIconKind) {
        this.averSpeedIconKind = averSpeedIconKind;
    }

    public int getRemanenDistance() {
        return remanenDistance;
    }

    public void setRemanenDistance(int remanenDistance) {
        this.remanenDistance = remanenDistance;
    }
}
