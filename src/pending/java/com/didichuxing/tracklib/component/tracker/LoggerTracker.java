package com.didichuxing.tracklib.component.tracker;

import com.didi.sdk.logging.hundredtwentyfivefegkw;
import com.didi.sdk.logging.hundredtwentyfivekslgdhhx;

public class LoggerTracker implements TrackerSink {

    private static hundredtwentyfivefegkw LOGGER = hundredtwentyfivekslgdhhx.hundredtwentyfiveaeuumahzy("track", "track");

    @Override
    public void log(String msg) {
        LOGGER.hundredtwentyfiveaeuumahzy(msg);
    }

    @Override
    public void warn(String msg) {
        LOGGER.hundredtwentyfivezqjnlp(msg);
    }

    @Override
    public void error(String msg) {
        LOGGER.hundredtwentyfiveojqfaitsc(msg);
    }

    @Override
    public void logDistraction(String msg) {
        LOGGER.hundredtwentyfiveedkefdpb(msg);
    }

    @Override
    public void risk(String msg) {
        LOGGER.hundredtwentyfivezldwtgp(msg);
    }
    @Override
    public void logTriple(String eventId, String stateFrom, String stateTo) {
        LOGGER.hundredtwentyfiveojqfaitsc(eventId+"&&"+stateFrom+"&&"+stateTo);
    }
}
