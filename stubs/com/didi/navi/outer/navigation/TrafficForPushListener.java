/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** The host's listener of the traffic data pushed for the route (a TrafficPushListener under the host's name). */
public interface TrafficForPushListener extends TrafficPushListener {
}
