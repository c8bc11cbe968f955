/*
 * Builds the query string for a route-planning request from the endpoints, via points, radius and
 * mode held by the superclass. The route index, weight and extra params given to the setters feed
 * the mode and extra-params parts, so they must be set before getUrl is called. getUrl returns
 * null when either endpoint has neither a point nor a road name. Otherwise it appends parameters
 * in a fixed order: UrlBuilder parts first, then feature-toggle and config flags, then a park
 * version taken from the optional request.
 */
package com.didi.hawiinav.outer.json;

import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.StringUtil;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.core.model.car.CarInfo;
import com.didi.hawiinav.navigation.PassPoint;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.common.ApolloHawaii;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationConfig;

import java.util.List;

public class NavigationPlanParamWrapperJson extends NavigationPlanParamWrapper {
    public static final int MAX_ROUTE_COUNT = 4;

    /**
     * routeIndex and weight default to 0 and are written into the mode part by
     * UrlBuilder.appendMode.
     */
    protected int routeIndex = 0;
    protected float weight = 0f;
    protected String extraParams = "";
    /**
     * A copy of the flag also given to the superclass, written as the ngFlag parameter.
     */
    private final int ngFlag;

    public NavigationPlanParamWrapperJson(RoutePoint from, RoutePoint to, int searchType, boolean roundTrip, boolean checkCars, int ngfFmFlag, String trajectory, float trajectoryWeight, String token, String strategy, int roundRadius, boolean isCache, List<PassPoint> passPoints) {
        super(from, to, searchType, roundTrip, checkCars, ngfFmFlag, trajectory, trajectoryWeight, token, strategy, roundRadius, isCache, passPoints);
        this.ngFlag = ngfFmFlag;
    }

    public NavigationPlanParamWrapperJson(RoutePoint from, RoutePoint to, int searchType, boolean roundTrip, boolean checkCars, int ngfFmFlag, String trajectory, float trajectoryWeight, String token, String strategy, int roundRadius, boolean isCache, List<PassPoint> passPoints, String passId) {
        super(from, to, searchType, roundTrip, checkCars, ngfFmFlag, trajectory, trajectoryWeight, token, strategy, roundRadius, isCache, passPoints, false, passId);
        this.ngFlag = ngfFmFlag;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public int getRouteIndex() {
        return this.routeIndex;
    }

    public float getWeight() {
        return this.weight;
    }

    @Override
    public String getUrl(boolean roundTrip, int searchType, DriverRouteParamReq req) {
        // Rejects the whole request instead of building a partial query without an endpoint.
        if (this.from == null || this.to == null) {
            HWLog.i("hw", "NavigationPlanParamWrapperJson getUrl from == null || to == null");
            return null;
        }

        // An endpoint is usable if it has either a point or a non-empty road name; one of the two
        // is enough.
        if (this.from.point == null && StringUtil.isEmpty(this.from.roadName)) {
            HWLog.i("hw", "NavigationPlanParamWrapperJson getUrl from.point == null && StringUtil.isEmpty(from.name)");
            return null;
        }

        if (this.to.point == null && StringUtil.isEmpty(this.to.roadName)) {
            HWLog.i("hw", "NavigationPlanParamWrapperJson getUrl to.point == null && StringUtil.isEmpty(to.name)");
            return null;
        }

        // The order of the appends below sets the order of parameters in the query.
        StringBuffer sb = new StringBuffer();

        // Radius
        UrlBuilder.appendRadius(sb, this.radius);

        // from, to
        UrlBuilder.appendFrom(sb, this.from, searchType);
        UrlBuilder.appendTo(sb, this.to, searchType);

        // appendCommon
        UrlBuilder.appendCommon(sb);

        // via
        UrlBuilder.appendVia(sb, this.via, this.roadName);

        // extra point
        UrlBuilder.appendExtraPoint(sb, extraPoint, searchType);

        // mode
        UrlBuilder.appendMode(sb, this.mode, this.routeIndex, this.weight);

        // extra params
        UrlBuilder.appendExtraParams(sb, this.extraParams);

        // ddfp
        UrlBuilder.appendDdfp(sb, MapUtil.getDDFP());

        // The multi parameter is always sent, set to 1 or 0 depending on the toggle.
        if (FeatureToggles.isMultiRoute()) {
            // the request param to indicate that app support multi route
            sb.append("&multi=1");
        } else {
            sb.append("&multi=0");
        }

        // protocol
        sb.append("&protocol=pb&v=" + CarInfo.version);

        // rule type
        sb.append("&rt=" + Math.abs(searchType));

        // ngfFmFlag
        sb.append("&ngFlag=" + this.ngFlag);
        // onlylite is added only when this config is enabled; the other branch only logs.
        if (NavigationConfig.isGangaotaiEnabled()) {
            sb.append("&onlylite=1");
            HWLog.i("hw", "NavigationPlanParamWrapperJson getUrl gangaotai true");
        } else {
            HWLog.i("hw", "NavigationPlanParamWrapperJson getUrl gangaotai false");
        }
        // yes or by default we need to display camera icon on map
        sb.append("&camera_display=1");
        //mjo 绕行返回绕行聚焦点
        if (ApolloHawaii.MJO_ENABLED) {
            sb.append("&need_mjo=1");
        }

        if (FeatureToggles.vectorEnabled) {
            sb.append("&vector=1");
        } else {
            sb.append("&vector=0");
        }

        // park_v is sent only when a request object is given; with a null req the parameter is
        // left out entirely.
        if (req != null) {
            int parkVersion = getParkVersion(req.parkCode, req.parkId);
            sb.append("&park_v=" + parkVersion);
            HWLog.i("park_v", "NavigationPlannerParamWrapperJson--search--isWayout:" + roundTrip + " searchType:" + searchType + " parkVersion:" + parkVersion);
        }

        // The built parameters are appended after the fixed leading parameters.
        return "?token=YOUR_TOKEN&q=test&strategy=2&fm=1" + sb.toString();
    }

    /**
     * 新版停车场版本号
     */
    private int getParkVersion(int parkCode, String parkId) {
        // Code 30023 yields 1 whatever the parkId. Otherwise a non-empty parkId yields 1 unless
        // the code is 259. For example, code 0 with parkId "A1" gives 1, code 259 with "A1" gives
        // 0, and any code but 30023 with an empty parkId gives 0.
        if (30023 == parkCode) {
            return 1;
        }
        if (!TextUtils.isEmpty(parkId) && 259 != parkCode) {
            return 1;
        }
        return 0;
    }

}
