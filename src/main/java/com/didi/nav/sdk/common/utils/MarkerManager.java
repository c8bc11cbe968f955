package com.didi.nav.sdk.common.utils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.model.PointInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order's markers on the navigation map: the driver's own (start) marker, the end marker and way-point
 * markers, each kept with its z-index and mode.
 */
public class MarkerManager {
    private Marker selfMarker;
    private Marker endMarker;
    private Marker startMarker;
    private final Map<Marker, Integer> markers = new LinkedHashMap<>();
    private final Map<Marker, Integer> modes = new LinkedHashMap<>();

    public Marker getSelfMarker() {
        return selfMarker;
    }

    public Marker getEndMarker() {
        return endMarker;
    }

    public void updateStartMarker(Marker startMarker, LatLng position) {
        selfMarker = startMarker;
        if (selfMarker != null && position != null) {
            selfMarker.setPosition(position);
        }
    }

    public Marker addMarker(LatLng position, int zIndex) {
        if (position == null) {
            return null;
        }
        Marker marker = new Marker(position);
        markers.put(marker, zIndex);
        return marker;
    }

    public List<Marker> addMarkers(List<LatLng> positions, int zIndex, int[] wayPointModes) {
        List<Marker> added = new ArrayList<>();
        if (positions == null) {
            return added;
        }
        for (int i = 0; i < positions.size(); i++) {
            Marker marker = addMarker(positions.get(i), zIndex);
            if (marker != null) {
                modes.put(marker, wayPointModes != null && i < wayPointModes.length ? wayPointModes[i] : 0);
                added.add(marker);
            }
        }
        return added;
    }

    /** Shows the way-point markers in place of those shown before. */
    public List<Marker> showMarkers(List<LatLng> positions, int zIndex, int[] wayPointModes) {
        for (Marker marker : modes.keySet()) {
            marker.remove();
            markers.remove(marker);
        }
        modes.clear();
        return addMarkers(positions, zIndex, wayPointModes);
    }

    public Marker showMarkerAt(LatLng position, int zIndex) {
        return addMarker(position, zIndex);
    }

    public void showEndMarker(LatLng position) {
        setEnd(position);
    }

    /** Shows the end marker on the route's end (bound to the road) rather than at the order's point. */
    public void showBindRoadEndMarker(LatLng position) {
        setEnd(position);
    }

    /** The order's start marker (the pickup point) at the position, in place of the one shown before. */
    public Marker addStartMarker(LatLng position, int zIndex) {
        if (startMarker != null) {
            startMarker.remove();
            markers.remove(startMarker);
        }
        startMarker = addMarker(position, zIndex);
        return startMarker;
    }

    public Marker getStartMarker() {
        return startMarker;
    }

    /** The markers the order puts along its route, one at each point's position. */
    public List<Marker> addRouteMarkers(List<PointInfo> points) {
        List<Marker> added = new ArrayList<>();
        if (points == null) {
            return added;
        }
        for (PointInfo point : points) {
            Marker marker = point == null ? null : addMarker(point.position, point.count);
            if (marker != null) {
                added.add(marker);
            }
        }
        return added;
    }

    private void setEnd(LatLng position) {
        if (position == null) {
            return;
        }
        if (endMarker == null) {
            endMarker = new Marker(position);
        } else {
            endMarker.setPosition(position);
        }
    }
}
