package com.didi.sdk.business.api;

/**
 * Where the app's log goes: the log file name and the tag it is written under.
 */
public class LogConfig {
    private final String logFile;
    private final String logTag;

    public LogConfig(String logFile, String logTag) {
        this.logFile = logFile;
        this.logTag = logTag;
    }

    public String getLogFile() {
        return logFile;
    }

    public String getLogTag() {
        return logTag;
    }
}
