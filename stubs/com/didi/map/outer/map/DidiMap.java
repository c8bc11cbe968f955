/* Stand-in for the map SDK renderer (outside SDK, drawn by the native engine): keeps the camera, night mode, the
 * lines and bubbles the code adds, and tells the scale listeners when the zoom changes. */
package com.didi.map.outer.map;

import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MercatorLine;
import com.didi.map.outer.model.MercatorLineOptions;

import java.util.ArrayList;
import java.util.List;

public class DidiMap {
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
