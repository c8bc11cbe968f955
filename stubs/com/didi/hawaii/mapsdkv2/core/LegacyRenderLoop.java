/* Stand-in for the map SDK's frame-timer render loop (outside SDK): ticks about 60 times a second. */
package com.didi.hawaii.mapsdkv2.core;

public class LegacyRenderLoop extends RenderLoop {
    public LegacyRenderLoop(RenderCallback callback) {
        super(callback, 16);
    }
}
