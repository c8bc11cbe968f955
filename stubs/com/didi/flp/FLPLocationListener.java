/* Stand-in for the FLP SDK's listener (outside SDK): told each fused location, and the system location when the
 * fusion filter is silent. */
package com.didi.flp;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface FLPLocationListener {
    void onLocationChanged(DLocation location);

    void onSystemLocationChanged(Location location);
}
