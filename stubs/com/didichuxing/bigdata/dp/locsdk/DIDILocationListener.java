/* Stand-in for the location SDK's listener (outside SDK). */
package com.didichuxing.bigdata.dp.locsdk;

public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errNo, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String description);
}
