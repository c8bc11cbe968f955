package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The passenger markers of one order page, fed by a {@link PsgLocationPollerImpl}: a passenger who shares the
 * location gets a marker at the last polled position; one who stops sharing (or leaves the list) loses it.
 * In full navigation the markers are hidden.
 */
public class PassengerMarkersBasic implements PassengerMarkerManager {
    private static final String TAG = "PassengerMarkers";

    private final int pageType;
    private final boolean locationEnabled;
    private final boolean markerAnimated;
    private final String orderId;
    private final PsgLocationPoller poller;
    private final Map<String, Marker> markers = new LinkedHashMap<>();
    private BaseOrderContract.OrderView orderView;
    private MarkerCallback markerCallback;
    private Marker startMarker;
    private boolean fullNav;

    /**
     * @param pageType        1: pickup page
     * @param locationEnabled the passengers' locations are polled for this order
     * @param markerAnimated  a marker moves to its new position animated
     */
    public PassengerMarkersBasic(Context context, int pageType, boolean locationEnabled, boolean markerAnimated,
                                 BaseOrderContract.OrderView orderView, String orderId) {
        this.pageType = pageType;
        this.locationEnabled = locationEnabled;
        this.markerAnimated = markerAnimated;
        this.orderView = orderView;
        this.orderId = orderId;
        this.poller = new PsgLocationPollerImpl(context);
    }

    @Override
    public void setMarkerCallback(MarkerCallback callback) {
        this.markerCallback = callback;
    }

    @Override
    public void setPassengerInfoProvider(PsgLocationPoller.PassengerInfoProvider provider, int intervalSeconds) {
        poller.setPassengerInfoProvider(provider);
        poller.setIntervalSeconds(intervalSeconds);
    }

    /** Polls the passengers' locations from now on, each answer to the callback. */
    @Override
    public void requestPassengerInfo(String tag, PsgLocationPoller.PassengerInfoCallback callback) {
        NavLog.log(TAG, "requestPassengerInfo from " + tag + ", enabled:" + locationEnabled + ", page:" + pageType);
        if (!locationEnabled) {
            return;
        }
        poller.setCallback(callback);
        poller.start();
    }

    @Override
    public void updatePassengerLocations(List<PassengerInfo> passengers, LatLng destination, RouteInfo routeInfo,
                                         boolean navigating, String orderId) {
        List<String> shown = new ArrayList<>();
        if (passengers != null) {
            for (PassengerInfo passenger : passengers) {
                if (passenger == null || !passenger.getLocSwitch() || passenger.getLocTime() <= 0) {
                    continue;
                }
                String id = passenger.getPassengerId();
                LatLng position = new LatLng(passenger.getLatitude(), passenger.getLongitude());
                shown.add(id);
                Marker marker = markers.get(id);
                if (marker == null) {
                    marker = new Marker(position);
                    marker.setVisible(!fullNav);
                    markers.put(id, marker);
                    if (markerCallback != null) {
                        markerCallback.onAddMarker(marker, getPassengerMarkers());
                    }
                } else {
                    marker.setPosition(position);
                }
            }
        }
        Iterator<Map.Entry<String, Marker>> it = markers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Marker> entry = it.next();
            if (!shown.contains(entry.getKey())) {
                entry.getValue().remove();
                it.remove();
                if (markerCallback != null) {
                    markerCallback.onRemoveMarker(orderId, getPassengerMarkers());
                }
            }
        }
        NavLog.log(TAG, "updatePassengerLocations markers:" + markers.size() + ", navigating:" + navigating
                + ", animated:" + markerAnimated + ", dest:" + destination);
    }

    /** The order's start point as the passenger set it, shown as its own marker. */
    @Override
    public void addStartMarker(MapRouter mapRouter, boolean visible, LatLng startPoint) {
        LatLng position = startPoint;
        if (position == null && mapRouter != null && mapRouter.getStartPoint() != null
                && mapRouter.getStartPoint().point != null) {
            position = new LatLng(mapRouter.getStartPoint().point.latitude, mapRouter.getStartPoint().point.longitude);
        }
        if (position == null) {
            return;
        }
        if (startMarker == null) {
            startMarker = new Marker(position);
        } else {
            startMarker.setPosition(position);
        }
        startMarker.setVisible(visible);
    }

    @Override
    public void setFullNav(boolean fullNav) {
        this.fullNav = fullNav;
        for (Marker marker : markers.values()) {
            marker.setVisible(!fullNav);
        }
    }

    @Override
    public List<LatLng> getPassengerPoints() {
        List<LatLng> points = new ArrayList<>();
        for (Marker marker : markers.values()) {
            points.add(marker.getPosition());
        }
        return points;
    }

    @Override
    public List<Marker> getPassengerMarkers() {
        return new ArrayList<>(markers.values());
    }

    @Override
    public void destroy() {
        poller.destroy();
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        boolean hadMarkers = !markers.isEmpty();
        markers.clear();
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        orderView = null;
        if (hadMarkers && markerCallback != null) {
            markerCallback.onRemoveAllMarkers();
        }
    }
}
