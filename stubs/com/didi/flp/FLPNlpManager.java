/* Stand-in for the FLP SDK's network-location model holder (outside SDK). */
package com.didi.flp;

public final class FLPNlpManager {
    private FLPNlpManager() {
    }

    public interface INLPModel {
        float[] predict(float[] features);
    }
}
