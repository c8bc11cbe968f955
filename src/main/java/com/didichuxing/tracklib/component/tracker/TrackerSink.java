/*
 * Destination for tracker messages at several levels and for event state-transition triples;
 * TrackerHub forwards its calls to one implementation.
 */
package com.didichuxing.tracklib.component.tracker;

public interface TrackerSink {

    void log(String msg);

    void logDistraction(String msg);

    void risk(String msg);

    void error(String msg);

    void warn(String msg);

    void logTriple(String eventId, String stateFrom, String stateTo);
}
