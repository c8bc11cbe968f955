/*
 * Sends tracker messages to one shared logger named "track": distraction messages go at info
 * level, risk messages at warn level, and state-transition triples at error level.
 */
package com.didichuxing.tracklib.component.tracker;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class LoggerTracker implements TrackerSink {

    private static Logger LOGGER = LoggerFactory.getLogger("track", "track");

    @Override
    public void log(String msg) {
        LOGGER.info(msg);
    }

    @Override
    public void warn(String msg) {
        LOGGER.warn(msg);
    }

    @Override
    public void error(String msg) {
        LOGGER.error(msg);
    }

    @Override
    public void logDistraction(String msg) {
        LOGGER.info(msg);
    }

    @Override
    public void risk(String msg) {
        LOGGER.warn(msg);
    }
    @Override
    public void logTriple(String eventId, String stateFrom, String stateTo) {
        // Joins the three values with "&&"; for example ("e1", "idle", "run") logs
        // "e1&&idle&&run".
        LOGGER.error(eventId+"&&"+stateFrom+"&&"+stateTo);
    }
}
