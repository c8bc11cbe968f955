/* Stand-in for the map SDK's heart-beat render loop (outside SDK): ticks about 30 times a second. */
package com.didi.hawaii.mapsdkv2.core;

public class HeartBeatRenderLoop extends RenderLoop {
    public HeartBeatRenderLoop(RenderCallback callback) {
        super(callback, 33);
    }
}
