/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** The driver's distances of an order route: walk to the order start and the gap to the estimate (ret 0: valid). */
public class DriverDistanceInfo {
    public int ret = -1;
    public int currentToOrderStartWalkingDistance;
    public int currentToDestinationDistanceMinusEstimate;
}
