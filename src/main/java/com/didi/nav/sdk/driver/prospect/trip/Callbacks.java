/*
 * Nests callback interfaces; only ToggleListener declares a method, receiving the checked state.
 */
package com.didi.nav.sdk.driver.prospect.trip;

public interface Callbacks {

    interface Marker {
    }

    interface Listener {
    }

    interface ToggleListener {
        void onToggle(boolean checked);
    }

}
