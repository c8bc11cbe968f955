/* Stand-in for the driving-safety tracker SDK (outside SDK): what the host app tells the tracker. */
package com.didichuxing.tracklib;

public interface ITrackerContext {
    AppSource getAppSource();
}
