package com.didichuxing.bigdata.dp.locsdk.check

import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper
import com.didichuxing.bigdata.dp.locsdk.impl.v3.OSLocationManager

/** Counts every OS location update in the manager's GPS cache. */
internal object LocationCountListener : OSLocationManager.OSLocationListener {

    override fun onLocationChanged(location: OSLocationWrapper?) {
        // The location, even null, is ignored; every callback adds 1 to gpsCache, so it counts
        // updates.
        LocationStabilityCheckManager.gpsCache.add(1)
    }
}
