/* Stand-in for the VDR SDK's raw GNSS measurement callback (outside SDK). */
package com.didi.vdr;

public interface GNSSMeasurementsListener {
    void onGnssMeasurementsReceived(String eventArgs);
}
