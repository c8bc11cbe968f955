/* Stand-in for the map SDK's render-loop callback (outside SDK): called on each tick that should draw a frame. */
package com.didi.hawaii.mapsdkv2.core;

public interface RenderCallback {
    void onRender();
}
