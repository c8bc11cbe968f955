/* Stand-in for the map SDK's bubble config (outside SDK): whether the v2 bubble style (and its traffic-light
 * resources) is used; off unless the SDK turns it on. */
package com.didi.map.base.bubble;

public class BubbleConfig {
    public static volatile boolean useV2 = false;
}
