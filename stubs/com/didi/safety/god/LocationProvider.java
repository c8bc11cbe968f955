/* Stand-in for the safety-god SDK (outside SDK): where the driver is, asked by the safety checks. */
package com.didi.safety.god;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();

    String getCityId();
}
