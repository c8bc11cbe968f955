/*
 * Contract for a component that draws a navigation route on a map and drives its camera,
 * visibility and playback. Callers attach a DidiMap or MapView and supply route input through
 * setters (RouteResponse, TrafficResponse, NaviRoute, LatLng lists with SegmentStyle lists, or a
 * raw byte buffer). They then control display with show and dismiss, start and stop, and pause and
 * resume. A ResultCallback registered through setResultCallback receives a success flag and a
 * NaviRoute. The interface extends NaviComponent.
 */
package com.didi.map.route;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.DisplayOptions;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.OverlayOptions;
import com.didi.map.outer.model.SegmentStyle;
import com.didi.map.route.config.AssistantConfig;
import com.didi.map.route.config.RouteDataConfig;
import com.didi.map.route.config.RouteMetaConfig;
import com.didi.map.route.config.RouteOverlayConfig;
import com.didi.navi.outer.NaviComponent;
import com.didi.navi.outer.json.RouteResponse;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationEvent;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationListener;
import com.didi.navi.outer.navigation.RouteOptions;
import com.didi.navi.outer.navigation.RouteParam;

import java.util.List;

public interface RouteMapController extends NaviComponent {
    /**
     * Receives a success flag together with a NaviRoute, so callers should check isSuccess before
     * relying on the route.
     */
    interface ResultCallback {
        void onResult(boolean isSuccess, NaviRoute route);
    }

    /**
     * Used only by the four-argument setSegments overload, and receives a float score.
     */
    interface ZoomListener {
        void onZoom(float score);
    }

    void clear();

    void setZoom(float zoom);

    void setAssistantConfig(AssistantConfig config);

    void setRouteOverlay(RouteOverlayConfig overlay);

    void setRouteData(RouteDataConfig routeData);

    void setRouteMeta(RouteMetaConfig routeMeta);

    void setSize(final int width, final int height);

    /**
     * Padding values come in left, top, right, bottom order.
     */
    void setPadding(int left, final int top, int right, final int bottom);

    void setResultCallback(ResultCallback resultCallback);

    /**
     * Unlike setCenter, this takes the DidiMap to center as an argument instead of only a point
     * and zoom.
     */
    void setMapCenter(final DidiMap mapView, LatLng point, final float zoom);

    /**
     * attachMap takes a DidiMap with a compact flag, while setMapView and attachView take a
     * MapView.
     */
    void attachMap(DidiMap mapView, boolean compact);

    void setMapView(final MapView mapView);

    void setCenter(LatLng point, float zoom);

    void setOptions(OverlayOptions options);

    void setRouteResponse(RouteResponse routeResponse);

    void setTrafficResponse(TrafficResponse trafficResponse);

    void setNavInfo(NavigationInfo info);

    void setNavEvent(NavigationEvent navEvent);

    void setNavListener(NavigationListener listener);

    void setRoute(NaviRoute route, boolean bAutoZoomSeg);

    void setRouteOptions(RouteOptions options);

    void setRouteParam(RouteParam routeParam);

    void setTag(String tag);

    void setPoints(List<LatLng> pointList);

    /**
     * These three overloads pair a LatLng list with a SegmentStyle list. The later ones add a line
     * width, and the last one also adds a ZoomListener.
     */
    void setSegments(List<LatLng> pointList, List<SegmentStyle> segments);

    void setSegmentsWithWidth(List<LatLng> pointList, List<SegmentStyle> segments, int width);

    void setSegments(List<LatLng> pointList, List<SegmentStyle> segments, int width,
                     ZoomListener zoomCallback);

    void setVisible(boolean bVisible);

    void setVisible(boolean bVisible, boolean bAnimation);

    void setData(byte[] buffer);

    /**
     * Lets callers check an index before passing it to the index-based calls getPointIndex,
     * isPointVisible, getStyleIndex and setIndex.
     */
    boolean isValidIndex(int index);

    boolean isOnRoute(LatLng gpsPoint);

    boolean isEmpty();

    void reset();

    int getPointIndex(int index);

    long getTimestamp();

    void setAnimated(boolean animated);

    /**
     * Deprecated, while the matching getter isEnabled is not.
     */
    @Deprecated
    void setEnabled(boolean bEnabled);

    boolean isEnabled();

    float getDistance(List<LatLng> routePoints);

    void refresh();

    void setIndex(int index);

    void setClickable(boolean enable);

    boolean isLoaded();

    void destroy();

    void show();

    void show(boolean bFinish);

    boolean isShowing();

    LatLng getCenter();

    void dismiss();

    int getZoomLevel();

    void resetCamera();

    boolean isBusy();

    /**
     * start has four overloads: no argument, a point index, a point list, or an animation flag.
     * stop and resume also have variants that take an animation flag.
     */
    void start();

    void start(int index);

    void start(List<LatLng> pointList);

    void start(boolean bAnimation);

    NaviRoute getRoute();

    void setRouteVisible(boolean visible);

    boolean isPointVisible(int index);

    void stop();

    void stop(boolean bAnimation);

    DisplayOptions getOptions();

    long getDuration();

    void setLocked(boolean locked);

    void update();

    /**
     * Pairs with resume, and isPaused reports the paused state.
     */
    void pause();

    boolean isPaused();

    int getStyleIndex(int index);

    void resume();

    void resume(boolean animation);

    int getCount();

    String getName();

    void setNameVisible(boolean visible);

    boolean isValid();

    void setTrafficEnabled(boolean route);

    boolean isTrafficEnabled();

    long getLength();

    void setCompact(boolean compact);

    void close();

    void setWidth(int width);

    void setRoutePoints(List<LatLng> pointList);

    void setOpaque(boolean opaque);

    /**
     * The second overload adds passPosition, while getDistance takes points alone without styles.
     */
    float calcDistance(List<LatLng> navPoints, List<SegmentStyle> segments);

    float calcDistance(List<LatLng> arrayList, List<SegmentStyle> styleList, int passPosition);

    void setColor(int color);

    void attachView(MapView mapView);

    void moveTo(LatLng startPoint);

    void setIcon(OverlayOptions options);

    void setLabel(String name);

    void setPath(List<LatLng> path);

    void setAnimation(final boolean bAnim);

    void setImage(byte[] image);

    boolean isReady();

    void recycle();
}
