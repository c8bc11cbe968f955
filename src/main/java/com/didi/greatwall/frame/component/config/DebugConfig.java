package com.didi.greatwall.frame.component.config;

/**
 * Debug settings handed on to the procedures' SDKs; none are set in a release build (instance stays null).
 */
public class DebugConfig {
    public static DebugConfig instance;

    private final boolean debug;
    private final String debugEnv;
    private final String host;

    public DebugConfig(boolean debug, String debugEnv, String host) {
        this.debug = debug;
        this.debugEnv = debugEnv;
        this.host = host;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getDebugEnv() {
        return debugEnv;
    }

    public String getHost() {
        return host;
    }
}
