package com.didi.payment.base.report;

import com.didi.payment.base.log.PayLogger;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * track 上报Omega, 日志级别不低于 level 的事件写日志
 */
class EventReporterImpl implements EventReporter {
    private static final int DEBUG = 0;
    private static final int INFO = 1;
    private static final int WARN = 2;
    private static final int ERROR = 3;

    private int level = INFO;

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void track(String tag, Map<String, Object> event) {
        OmegaSDK.trackEvent(tag, event);
    }

    @Override
    public void info(String tag, Map<String, Object> event) {
        log(INFO, tag, event);
    }

    @Override
    public void warn(String tag, Map<String, Object> event) {
        log(WARN, tag, event);
    }

    @Override
    public void error(String tag, Map<String, Object> event) {
        log(ERROR, tag, event);
    }

    @Override
    public void debug(String tag, Map<String, Object> event) {
        log(DEBUG, tag, event);
    }

    private void log(int eventLevel, String tag, Map<String, Object> event) {
        if (eventLevel >= level) {
            PayLogger.info("PayBase", tag, String.valueOf(event));
        }
    }
}
