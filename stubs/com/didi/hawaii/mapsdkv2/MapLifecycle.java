/* Stand-in for the map SDK's lifecycle types (outside SDK): the calls a map view hands on to its view root. */
package com.didi.hawaii.mapsdkv2;

public final class MapLifecycle {
    private MapLifecycle() {
    }

    public interface LifecycleListener {
        void onDestroy();

        void onResume();

        void onPause();

        void setSize(int width, int height);

        void onSurfaceCreated();

        void onSurfaceDestroyed();
    }
}
