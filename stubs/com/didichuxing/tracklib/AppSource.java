/* Stand-in for the driving-safety tracker SDK (outside SDK): the app the tracker runs in. */
package com.didichuxing.tracklib;

public enum AppSource {
    DIDI_DRIVER,
    DIDI_DESIGNATED_DRIVER
}
