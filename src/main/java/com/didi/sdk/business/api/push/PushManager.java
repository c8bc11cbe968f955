package com.didi.sdk.business.api.push;

/**
 * The push service as modules reach it: listeners of common messages are added to the service behind
 * {@link PushServiceProxy}, and the session is the config the app set on it.
 */
public final class PushManager {
    private static final PushManager sInstance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return sInstance;
    }

    public static Session getSession() {
        return new Session(PushServiceProxy.getInstance().getSession());
    }

    public void addClientCallback(CommonDiPushListener callback) {
        PushServiceProxy.getInstance().addClientCallback(callback);
    }

    public void removeClientCallback(CommonDiPushListener callback) {
        PushServiceProxy.getInstance().removeClientCallback(callback);
    }

    public static final class Session {
        private final PushConfig config;

        Session(PushConfig config) {
            this.config = config;
        }

        /** The config the app set, or null before it set one. */
        public PushConfig getConfig() {
            return config;
        }
    }
}
