/* Stand-in for the map SDK renderer's render-thread task (outside SDK): a piece of work run on the render thread. */
package com.didi.hawaii.mapsdkv2.view;

public abstract class RenderTask implements Runnable {
}
