/*
 * Millisecond clock that CoordTransform.now() prefers over system time.
 */
package com.didichuxing.geocoord;

public interface TimeSource {
    long now();
}
