package com.didi.sdk.business.api;

import java.util.Map;

/**
 * The push connection's session as the app set it up: whether a kick-off (another device took the connection)
 * is to be recovered with a new push ticket, and extra parameters sent with each push-id upload. No session
 * until the app starts one.
 */
public final class PushManager {
    private static final PushManager sInstance = new PushManager();

    private volatile Session session;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return sInstance;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /** What the push layer asks the app for. */
    public interface Callback {
        Map<String, Object> getExtraPushUploadParams();
    }

    public static final class Session {
        private final boolean needHandleKickOffError;
        private final Callback callback;

        public Session(boolean needHandleKickOffError, Callback callback) {
            this.needHandleKickOffError = needHandleKickOffError;
            this.callback = callback;
        }

        public boolean isNeedHandleKickOffError() {
            return needHandleKickOffError;
        }

        public Callback getCallback() {
            return callback;
        }
    }
}
