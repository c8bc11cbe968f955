/* Stand-in for the vendor-neutral map SDK renderer (outside SDK): keeps the camera the code moves. */
package com.didi.common.map;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;

public class Map {
    private CameraPosition camera = new CameraPosition(null, 16f);
    private boolean animating;

    /** Told when a camera animation ends. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
    }

    /** Moves the camera; the stand-in does not animate, so the move ends at once. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animating = true;
        moveCamera(update);
        animating = false;
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void stopAnimation() {
        animating = false;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
