/*
 * Contract for a map overlay that turns RouteData into a NaviRoute through buildRoute and then
 * manages how routes are drawn, framed and tagged. Callers bind it to a DidiMap or MapView, give
 * it a main route plus alternatives or plain point lists, and set traffic, labels and callbacks.
 * They then show, hide, pause or resume it. It extends NaviComponent.
 */
package com.didi.map.route;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.DisplayOptions;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.OverlayOptions;
import com.didi.map.outer.model.SegmentStyle;
import com.didi.navi.outer.NaviCallback;
import com.didi.navi.outer.NaviComponent;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationCallback;
import com.didi.navi.outer.navigation.NavigationListener;
import com.didi.navi.outer.navigation.RouteParam;

import java.util.List;

public interface RouteOverlay extends NaviComponent {

    /**
     * RouteData leaves segments and points null unless the caller fills them, so the input here
     * may carry null lists.
     */
    NaviRoute buildRoute(RouteData routeData);

    void reset();

    void setStyle(int resId);

    void setPadding(int paddingH, final int bottomPadding);

    /**
     * Margins come in top, bottom, right, left order, unlike RouteMapController.setPadding, which
     * takes left, top, right, bottom.
     */
    void setMargin(int topMargin, int bottomMargin, int rightMargin, int leftMargin);

    void setMapListener(DidiMap.MapListener mapListener);

    void moveCamera(DidiMap baseMap, LatLng centerIndex, float level);

    void bindMap(DidiMap baseMap, boolean routeBJ);

    void bindView(MapView baseMapView);

    /**
     * Deprecated; the overloads below add an int offset or separate x and y offsets.
     */
    @Deprecated
    void setCenter(LatLng centerIndex, float level);

    void setCenter(LatLng centerIndex, float level, int offset);

    void setCenter(LatLng point, int xOffset, int yOffset, float mapLevelId);

    void setOptions(OverlayOptions cancel);

    void setNavCallback(NaviCallback calsesType);

    void setTrafficResponse(TrafficResponse trafficResponse);

    void setNavigationCallback(NavigationCallback callback);

    void setNavListener(NavigationListener roadClass);

    /**
     * Takes one NaviRoute plus a list of further NaviRoute objects.
     */
    void setAlternatives(NaviRoute trafficListString, List<NaviRoute> trafficList);

    void setRoute(NaviRoute trafficList, boolean isBitmapReady);

    void setRouteRequest(RouteParam router);

    /**
     * The setTag overloads, one of which adds an int, pair with hasTag and clearTags.
     */
    void setTag(String checkCancel);

    void setTag(String checkCancel, int calsesType);

    void setPoints(List<LatLng> roadClass);

    void setPoints(List<LatLng> trafficListString, List<SegmentStyle> trafficList);

    void setVisible(boolean checkCancels);

    void setData(byte[] calsesType);

    boolean isOnRoute(LatLng roadClass);

    void recycle();

    long getTimestamp();

    void setAnimated(boolean isAnimated);

    boolean isEnabled();

    void refresh();

    void setLabels(List<String> labels);

    void setClickable(boolean visible);

    DisplayOptions getOptions();

    boolean isShowing();

    void hide();

    boolean isLoaded();

    LatLng getCenter();

    void clearRoutes();

    void show();

    void show(boolean checkCancel);

    /**
     * Returns DoublePoint values, while both setPoints overloads take LatLng lists.
     */
    List<DoublePoint> getPoints();

    void setRouteVisible(boolean checkCancel);

    void stop();

    void update();

    int getCount();

    void resume();

    void resume(boolean fixedZoom);

    boolean isValid();

    void clearTags();

    /**
     * Together with isTraffic, forms a getter and setter pair for the traffic flag.
     */
    void setTraffic(boolean calsesType);

    boolean isTraffic();

    void close();

    void setCompact(boolean isCompact);

    float getDistance(List<LatLng> routePoints);

    void dismiss();

    void setWidth(int width);

    void setTitle(String title);

    void setOpaque(boolean opaque);

    float calcDistance(List<LatLng> passedPointIndex, List<SegmentStyle> segments);

    void pause();

    void setColor(int color);

    /**
     * These take the same argument types as bindMap and bindView.
     */
    void attachMap(DidiMap baseMap, boolean enabled);

    void attachView(MapView baseMapView);

    void setIcon(OverlayOptions endMarkerOption);

    void setPath(List<LatLng> path);

    void setAnimation(final boolean isCruise);

    boolean hasTag(String uniqueKey);
}
