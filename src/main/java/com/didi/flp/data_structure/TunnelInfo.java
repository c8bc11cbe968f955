/*
 * A mutable pair of doubles: the current tunnel distance and the distance already traveled in it.
 * The constructor sets both together and the setters change either one alone, storing the values
 * as given without any range check.
 */
package com.didi.flp.data_structure;

public class TunnelInfo {

    private double currentTunnelDistance;
    private double currentTraveledTunnelDistance;

    public TunnelInfo(double currentTunnelDistance, double currentTraveledTunnelDistance) {
        this.currentTunnelDistance = currentTunnelDistance;
        this.currentTraveledTunnelDistance = currentTraveledTunnelDistance;
    }

    public double getCurrentTunnelDistance() {
        return currentTunnelDistance;
    }

    public void setCurrentTunnelDistance(double currentTunnelDistance) {
        this.currentTunnelDistance = currentTunnelDistance;
    }

    public double getCurrentTraveledTunnelDistance() {
        return currentTraveledTunnelDistance;
    }

    public void setCurrentTraveledTunnelDistance(double currentTraveledTunnelDistance) {
        this.currentTraveledTunnelDistance = currentTraveledTunnelDistance;
    }

    @Override
    public String toString() {
        // Prints both fields, for example TunnelInfo{currentTunnelDistance=500.0,
        // currentTraveledTunnelDistance=120.5}.
        return "TunnelInfo{" +
                "currentTunnelDistance=" + currentTunnelDistance +
                ", currentTraveledTunnelDistance=" + currentTraveledTunnelDistance +
                '}';
    }
}
