/*
 * Stand-in for the alphaonesdk detector (outside SDK, native engine): the dark-mark (hidden watermark) image
 * processor. Without the engine nothing is marked: process() reports 0 (the picture is left as it is).
 */
package com.didichuxing.alphaonesdk;

import android.content.Context;

public class AlphaDetector {
    private boolean initialized;

    public boolean init(Context context) {
        initialized = context != null;
        return initialized;
    }

    public int process(byte[] data, int width, int height, byte[] darkMarkData, int algo) {
        return 0;
    }

    public void release() {
        initialized = false;
    }
}
