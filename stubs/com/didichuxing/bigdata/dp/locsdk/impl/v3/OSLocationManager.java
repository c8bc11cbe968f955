/* Stand-in for the location SDK's system location manager (outside SDK): the listener type its callers use. */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

public final class OSLocationManager {
    private OSLocationManager() {
    }

    public interface OSLocationListener {
        void onLocationChanged(OSLocationWrapper location);
    }
}
