/* Stand-in for the map SDK's bubble style switch (outside SDK): read from the Apollo toggles stand-in; off when never set. */
package com.didi.map.base.bubble;

import com.didichuxing.apollo.sdk.Apollo;

public class BubbleStyleConfig {
    public static boolean useNewStyle = Apollo.getToggle("hawaii_bubble_new_style").allow();
}
