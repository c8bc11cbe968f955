/* Stand-in for the map SDK's render surface interface (outside SDK): what a view root asks of the surface it draws on. */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;

import com.didi.hawaii.mapsdkv2.view.RenderTask;

public interface MapRender {
    Context getContext();

    void requestRender();

    void queueRenderEvent(RenderTask task);

    void queueEvent(Runnable event);
}
