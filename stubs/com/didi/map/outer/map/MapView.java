/* Stand-in for the map SDK renderer's view (outside SDK, drawn by the native engine): an empty view holding its map. */
package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final DidiMapExt map = new DidiMapExt();

    public MapView(Context context) {
        super(context);
        map.setMapContainer(this);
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
