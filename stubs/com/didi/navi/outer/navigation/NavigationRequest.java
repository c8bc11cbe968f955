/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** A route request of a navigation (reroute, route switch, search). */
public class NavigationRequest {

    /** The request's course: begun, finished (with its error code), cancelled or timed out. */
    public interface StateListener {
        void onBegin(NavigationStateWrapper stateWrapper);

        void onFinish(NavigationStateWrapper stateWrapper);

        void onCancel(NavigationStateWrapper stateWrapper);

        void onTimeout(NavigationStateWrapper stateWrapper);
    }
}
