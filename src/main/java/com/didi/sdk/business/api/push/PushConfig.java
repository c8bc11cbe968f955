package com.didi.sdk.business.api.push;

/**
 * What the app tells the push service (PushService.setSession): the callback it asks for the texts of the
 * connection-state notification.
 */
public class PushConfig {
    private final Callback callback;

    public PushConfig(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        /** The notification texts, or null for the push module's own. */
        NotificationConfigProvider getNotificationConfigProvider();
    }

    /** Texts of the connection-state notification; an empty one gives the push module's own text. */
    public interface NotificationConfigProvider {
        String getPushConnectedTitle();

        String getPushConnectingTitle();

        String getPushDisconnectedTitle();
    }
}
