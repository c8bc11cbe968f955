/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

/** The result of a route search: the routes found, the error code and the recommendation text. */
public class SearchRouteResultWrapper {
    private ArrayList<NaviRoute> routes;
    private String errorCode;
    private String recommendInfo;

    public ArrayList<NaviRoute> getRoutes() {
        return routes;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /** The error of the search, as its code ("" when there is none). */
    public String getErrMessage() {
        return errorCode == null ? "" : errorCode;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public static class Builder {
        private final SearchRouteResultWrapper result = new SearchRouteResultWrapper();

        public Builder setRoutes(ArrayList<NaviRoute> routes) {
            result.routes = routes;
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            result.errorCode = errorCode;
            return this;
        }

        public Builder setRecommendInfo(String recommendInfo) {
            result.recommendInfo = recommendInfo;
            return this;
        }

        public SearchRouteResultWrapper build() {
            return result;
        }
    }
}
