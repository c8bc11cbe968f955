/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

public class Marker extends MapElement implements MultiPositionInfoWindowLocator {
    private LatLng position;
    private DidiMap.MultiPositionInfoWindowLocatorAdapter infoWindowAdapter;
    private boolean infoWindowShown;
    private int infoWindowPosition;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public void setInfoWindowAdapter(DidiMap.MultiPositionInfoWindowLocatorAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    @Override
    public void showInfoWindow(boolean show, int position) {
        this.infoWindowShown = show;
        this.infoWindowPosition = position;
    }

    public DidiMap.MultiPositionInfoWindowLocatorAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
