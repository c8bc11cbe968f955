/*
 * Receives one boolean outcome, named for whether no error occurred.
 */
package com.didi.safety.onesdk.business.camera;

public interface ResultCallback {
    void onResult(boolean noErrorOccur);
}
