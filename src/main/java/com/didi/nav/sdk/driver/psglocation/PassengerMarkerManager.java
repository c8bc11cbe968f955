package com.didi.nav.sdk.driver.psglocation;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/**
 * The passengers' markers on the order page's map: the passenger-side start point and one marker per passenger
 * who shares the location, kept where the last polled location puts it.
 */
public interface PassengerMarkerManager {

    /** Told when passenger markers come and go, with the markers shown then. */
    interface MarkerCallback {
        void onAddMarker(Marker marker, List<Marker> currentMarkers);

        void onRemoveMarker(String orderId, List<Marker> currentMarkers);

        void onRemoveAllMarkers();
    }

    void setMarkerCallback(MarkerCallback callback);

    void setPassengerInfoProvider(PsgLocationPoller.PassengerInfoProvider provider, int intervalSeconds);

    void requestPassengerInfo(String tag, PsgLocationPoller.PassengerInfoCallback callback);

    void updatePassengerLocations(List<PassengerInfo> passengers, LatLng destination, RouteInfo routeInfo,
                                  boolean navigating, String orderId);

    void addStartMarker(MapRouter mapRouter, boolean visible, LatLng startPoint);

    void setFullNav(boolean fullNav);

    List<LatLng> getPassengerPoints();

    List<Marker> getPassengerMarkers();

    void destroy();
}
