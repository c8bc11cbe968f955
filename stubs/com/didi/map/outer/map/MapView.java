/* Stand-in for the map SDK renderer's view (outside SDK, drawn by the native engine): an empty view holding its map. */
package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final DidiMapExt map = new DidiMapExt();
    private MapOptions options;

    public MapView(Context context) {
        super(context);
        map.setMapContainer(this);
    }

    public MapView(Context context, MapOptions options) {
        this(context);
        this.options = options;
    }

    public MapOptions getMapOptions() {
        return options;
    }

    /** The stand-in's map is ready at once: the callback is told right away, on the caller's thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback != null) {
            callback.onMapReady(map);
        }
    }

    public void onStart() {
        map.onStart();
    }

    public void onResume() {
        map.onResume();
    }

    public void onPause() {
        map.onPause();
    }

    public void onStop() {
        map.onStop();
    }

    public void onDestroy() {
        map.onDestroy();
    }

    public DidiMap getMap() {
        return map;
    }
}
