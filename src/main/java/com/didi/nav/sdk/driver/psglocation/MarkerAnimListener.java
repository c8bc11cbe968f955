/*
 * Base update listener for marker animations that holds its marker only weakly, so a running
 * animation does not keep the marker alive. Subclasses override onAnimationUpdate and fetch the
 * marker through getMarker.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.animation.ValueAnimator;

import com.didi.map.outer.model.Marker;

import java.lang.ref.WeakReference;

public class MarkerAnimListener implements ValueAnimator.AnimatorUpdateListener {

    WeakReference<Marker> markerRef;

    MarkerAnimListener(Marker marker) {
        markerRef = new WeakReference<>(marker);
    }

    /**
     * Returns null once the marker has been garbage-collected, so callers must null-check before
     * moving it.
     */
    public Marker getMarker() {
        if (markerRef != null) {
            return markerRef.get();
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }
}
