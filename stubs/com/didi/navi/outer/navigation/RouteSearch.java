/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** A route search of the navigation adapter. */
public interface RouteSearch {

    interface Callback {
        void onSearchStarted();

        void onSearchFinished(SearchRouteResultWrapper wrapper);

        void onSearchFailed();
    }
}
