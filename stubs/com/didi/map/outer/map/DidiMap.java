/* Stand-in for the map SDK renderer (outside SDK, drawn by the native engine): keeps the camera, night mode, the
 * lines and bubbles the code adds, and tells the scale listeners when the zoom changes. */
package com.didi.map.outer.map;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.element.MapElementListener;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MercatorLine;
import com.didi.map.outer.model.MercatorLineOptions;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.RoutePolyline;
import com.didi.map.outer.model.MultiPositionInfoWindowLocator;

import java.util.ArrayList;
import java.util.List;

public class DidiMap {
    private boolean trafficEnabled;
    /** Told of the map's events. */
    public interface MapListener {
    }

    /** Told when the user taps a route line. */
    public interface OnPolylineClickListener {
        void onPolylineClick(RoutePolyline polyline, LatLng point);
    }

    /** Gives the views of a marker's info window for each position it may take. */
    public interface MultiPositionInfoWindowLocatorAdapter {
        View[] getInfoWindow(MultiPositionInfoWindowLocator locator);

        View getInfoContents(MultiPositionInfoWindowLocator locator);

        View[] getOverturnInfoWindow(MultiPositionInfoWindowLocator locator);
    }

    /** A screen area the map keeps free, and at which corner it lies. */
    public static class ViewBounds {
        public static final int P_LEFT_TOP = 0;
        public static final int P_RIGHT_TOP = 1;
        public static final int P_LEFT_BOTTOM = 2;
        public static final int P_RIGHT_BOTTOM = 3;

        public final Rect rect;
        public final int position;

        public ViewBounds(Rect rect, int position) {
            this.rect = rect;
            this.position = position;
        }
    }

    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final LableMarkerManager_v3 lableMarkerManager = new LableMarkerManager_v3();
    private ViewGroup mapContainer;
    private String lifecycle = "created";
    private int language;
    private boolean lightMode;
    private int mapScene;
    private MapElementListener mapElementListener;
    private LatLng moveTarget;
    private LatLng movingVehicle;
    private byte[] outParkRegion;
    private final java.util.Set<Integer> visibleParkLines = new java.util.HashSet<>();
    private com.didi.map.setting.sdk.MapSettings.MapSetting mapSetting;
    private final Rect padding = new Rect();

    private float zoom = 16f;
    private LatLng center;
    private boolean nightMode;
    private final BubbleManager bubbleManager = new BubbleManager(() -> zoom);
    private final List<OnMapScaleChangedListener> scaleListeners = new ArrayList<>();
    private final List<MercatorLine> mercatorLines = new ArrayList<>();

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.bounds != null) {
            LatLngCenter c = new LatLngCenter(update.bounds.southwest, update.bounds.northeast);
            center = c.center;
        }
        if (!Float.isNaN(update.zoom) && update.zoom != zoom) {
            zoom = update.zoom;
            for (OnMapScaleChangedListener listener : new ArrayList<>(scaleListeners)) {
                listener.onScaleChanged(OnMapScaleChangedListener.ScaleChangedType.NORMAL);
            }
        }
    }

    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    public int getZoomLevel() {
        return (int) zoom;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public BubbleManager getBubbleManager() {
        return bubbleManager;
    }

    public void addOnMapScaleChangedListener(OnMapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    public void removeOnMapScaleChangedListener(OnMapScaleChangedListener listener) {
        scaleListeners.remove(listener);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        return line;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Object getLableMarkerManager() {
        return lableMarkerManager;
    }

    /** The view the map is drawn in (its MapView). */
    public ViewGroup getMapContainer() {
        return mapContainer;
    }

    void setMapContainer(ViewGroup container) {
        this.mapContainer = container;
    }

    public int getScaleLevel() {
        return getZoomLevel();
    }

    public void onStart() {
        lifecycle = "started";
    }

    public void onResume() {
        lifecycle = "resumed";
    }

    public void onPause() {
        lifecycle = "paused";
    }

    public void onStop() {
        lifecycle = "stopped";
    }

    public void onDestroy() {
        lifecycle = "destroyed";
    }

    public String getLifecycle() {
        return lifecycle;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
    }

    public void setMapScene(int mapScene) {
        this.mapScene = mapScene;
    }

    public void setMapElementListener(MapElementListener listener) {
        this.mapElementListener = listener;
    }

    public void setMoveTarget(LatLng target, int type) {
        this.moveTarget = target;
    }

    public void setMovingVehicle(LatLng position, int angle) {
        this.movingVehicle = position;
    }

    public void setOutParkRegion(byte[] region, int length) {
        this.outParkRegion = region;
    }

    /** Shows or hides one park line of the out-of-park region. */
    public void setParkLineVisible(int lineId, boolean visible) {
        if (visible) {
            visibleParkLines.add(lineId);
        } else {
            visibleParkLines.remove(lineId);
        }
    }

    /** The driver's map settings (map mode, orientation) the map draws with. */
    public void applyMapSetting(com.didi.map.setting.sdk.MapSettings.MapSetting setting) {
        this.mapSetting = setting;
    }

    /** The room (px) the map keeps free at its edges. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public MercatorLine addMercatorLine(MercatorLineOptions options) {
        MercatorLine line = new MercatorLine(options, mercatorLines);
        mercatorLines.add(line);
        return line;
    }

    public List<MercatorLine> getMercatorLines() {
        return mercatorLines;
    }

    private static final class LatLngCenter {
        final LatLng center;

        LatLngCenter(LatLng sw, LatLng ne) {
            center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        }
    }
}
