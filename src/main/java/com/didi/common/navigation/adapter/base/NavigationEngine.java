/*
 * Declares the contract for a driver-side navigation engine. Every member is abstract, so a
 * concrete engine must supply all of them. Callers configure it through setters for markers,
 * margins, driver property and config, logger, callbacks and retry count. They feed it order,
 * location and status updates and drive its lifecycle with start, stop, pause, resume and destroy.
 * They read back car position, remaining time and arrival state. The class holds no state of its
 * own, so any order between configuration and start is left to implementations.
 */
package com.didi.common.navigation.adapter.base;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.Navigation;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.callback.driver.GetLatestLocationListener;
import com.didi.common.navigation.callback.driver.NaviCallback;
import com.didi.common.navigation.callback.driver.SearchOffRouteCallback;
import com.didi.common.navigation.callback.driver.SearchRouteCallback;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.common.navigation.data.DriverProperty;
import com.didi.common.navigation.data.NaviRoute;
import com.didi.common.navigation.data.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigationEngine
{
    /**
     * Paired with resumeAfterNavigation; both take the same Navigation argument.
     */
    public abstract void pause4Navigation(Navigation callback);

    public abstract void resumeAfterNavigation(Navigation callback);

    public abstract void destroy();

    public abstract boolean isSctxStarted();

    /**
     * Unlike start, which takes plain user and order values, this entry takes a Navigation and
     * returns an ArrayList of NaviRoute.
     */
    public abstract ArrayList<NaviRoute> startSctxNavi(Navigation callback);

    public abstract void start(String userId, int userMode, int orderStage);

    public abstract void stop();

    public abstract int getRemainTime();

    public abstract void setCarMarkerBitmap(BitmapDescriptor bitmap);

    public abstract void setLocationMarkerBitmap(BitmapDescriptor bitmap);

    public abstract boolean checkNaviRequriedOptions();

    public abstract CarMarker getCarMarker();

    public abstract void setNavigationLineMargin(int left, int top, int right, int bottom);

    public abstract void setDriverProperty(DriverProperty driverProperty);

    public abstract void setDriverConfig(boolean remainEta, DriverNavType remainEtaNavType);

    public abstract void setNavLogger(NavLogger navLogger);

    public abstract void setZoomPoints(List<LatLng> points);

    /**
     * Variant of setZoomPoints that also passes a list of map elements named bounds.
     */
    public abstract void setZoomPointsElements(List<LatLng> points, List<MapElement> bounds);

    public abstract void zoomToNaviRoute(List<LatLng> points);

    /**
     * Same overload pair as setZoomPoints and setZoomPointsElements: points alone, or points plus
     * map-element bounds.
     */
    public abstract void zoomToNaviRoute(List<LatLng> points, List<MapElement> bounds);

    public abstract void onLocationChanged(OrderInfo curOrder, int orderStatus, String orderStatusDesc);

    public abstract void onStatusUpdate(String oid, int gpsStatus, String locationMode);

    public abstract void modifyDestination(OrderInfo order, LatLng modifyDest);

    public abstract void setStartDestinationPosition(OrderInfo order, LatLng p);

    public abstract void setNaviCallback(NaviCallback navCallback);

    public abstract void setClientVersion(String clientVersion);

    public abstract void setSearchRouteCallbck(SearchRouteCallback callback);

    public abstract void setGetLatestLocationListener(GetLatestLocationListener getLatestLocationListener);

    public abstract void setSearchOffRouteCallback(SearchOffRouteCallback callback);

    public abstract void setRetryCount(int retryCount);

    public abstract void setMarkerOvelayVisible(boolean toBeVisible);

    public abstract void setTrafficIconPosition(int iconType, String eventId, LatLng carLatLng);

    public abstract LatLng getCarPosition();

    public abstract LatLng getReportCarPosition();

    public abstract boolean isArriveDest();

    public abstract boolean IsMandatoryLocalNav();
}
