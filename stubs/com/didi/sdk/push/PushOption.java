/*
 * Stand-in for the push SDK (outside SDK): what the connection is opened with, read from the app's
 * MessageCenterConfig.
 */
package com.didi.sdk.push;

import com.didi.sdk.messagecenter.MessageCenterConfig;

public final class PushOption {
    private final MessageCenterConfig config;

    public PushOption(MessageCenterConfig config) {
        this.config = config;
    }

    /** The user's token, as the app tells it now (null before the app gives a config). */
    public String getToken() {
        return config == null ? null : config.getToken();
    }
}
