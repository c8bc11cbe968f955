/* Stand-in for the driving-safety tracker SDK (outside SDK): a sample with its time. */
package com.didichuxing.tracklib.model;

public interface TrackData {
    long getTimeStamp();
}
