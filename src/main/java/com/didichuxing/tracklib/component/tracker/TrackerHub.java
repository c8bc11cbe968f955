/*
 * Static front for tracker logging: init installs a LoggerTracker sink, and each static method
 * forwards its message to the sink only when TrackerSwitch reports logging enabled and a sink
 * exists. Before init runs, or when the app source is DIDI_DESIGNATED_DRIVER, there is no default
 * sink and every call is dropped silently unless sink is assigned directly. The string constants
 * are public tags for callers to put in their messages.
 */
package com.didichuxing.tracklib.component.tracker;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.util.TrackerSwitch;

/**
 * TrackerHub，主要记log
 */
public class TrackerHub {

    /**
     * Public and mutable, so other code may install its own sink; init keeps whatever sink is
     * already set.
     */
    public static TrackerSink sink;

    public static String DISTRACTION = "distraction";
    public static String heartBeat = "heartBeat";
    public static String RISK = "risk";
    public static String APOLLO = "Apollo";
    public static String jolt = "jolt";
    public static String other = "other";
    public static String interfaceTag = "interface";
    public static String network = "network";


    public static void init(ITrackerContext context) {
        if (context == null) {
            return;
        }
        // Creates a sink only when none is set, so repeated init calls keep the first one; the
        // designated-driver source never gets a default sink.
        if (sink == null && context.getAppSource() != AppSource.DIDI_DESIGNATED_DRIVER) {
            sink = new LoggerTracker();
        }
    }

    public static void log(String msg) {
        // The switch is queried on each call here rather than cached, and the same two guards
        // repeat in every method below.
        if (TrackerSwitch.isLogEnabled()) {
            if (sink != null) {
                sink.log(msg);
            }
        }
    }

    public static void warn(String msg) {
        if (TrackerSwitch.isLogEnabled()) {
            if (sink != null) {
                sink.warn(msg);
            }
        }
    }

    public static void error(String msg) {
        if (TrackerSwitch.isLogEnabled()) {
            if (sink != null) {
                sink.error(msg);
            }
        }
    }


    public static void logDistraction(String msg) {
        if (TrackerSwitch.isLogEnabled()) {
            if (sink != null) {
                sink.logDistraction(msg);
            }
        }
    }

    public static void risk(String msg) {
        if (TrackerSwitch.isLogEnabled()) {
            if (sink != null) {
                sink.risk(msg);
            }
        }
    }


    public static void logTriple(String eventId,String stateFrom,String stateTo){
        if (TrackerSwitch.isLogEnabled()) {
            if (sink != null) {
                sink.logTriple(eventId,stateFrom,stateTo);
            }
        }
    }

}
