/* Stand-in for the FLP SDK's fusion callback (outside SDK). */
package com.didi.flp;

public interface FusionListener {
    void onFusionRejected();
}
