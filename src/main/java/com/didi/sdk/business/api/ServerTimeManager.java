package com.didi.sdk.business.api;

/**
 * The server's clock, learnt from the Date header of the app server's answers (NetConfigManager reports each):
 * the difference to this device's clock is kept, so the server time can be read at any moment. Until an
 * answer has come, the device's time is used.
 */
public class ServerTimeManager {
    private static final ServerTimeManager INSTANCE = new ServerTimeManager();

    private volatile long offsetMillis;

    public static ServerTimeManager getInstance() {
        return INSTANCE;
    }

    /** Records the server's time, in milliseconds, as read now. */
    public void update(long serverTimeMillis) {
        offsetMillis = serverTimeMillis - System.currentTimeMillis();
    }

    public TimeInfo getTimeInfo() {
        return new TimeInfo((System.currentTimeMillis() + offsetMillis) / 1000, offsetMillis);
    }

    public static class TimeInfo {
        private final long serverTime;
        private final long offsetMillis;

        TimeInfo(long serverTime, long offsetMillis) {
            this.serverTime = serverTime;
            this.offsetMillis = offsetMillis;
        }

        /** The server's time, in seconds. */
        public long getServerTime() {
            return serverTime;
        }

        /** Server time minus device time, in milliseconds. */
        public long getOffsetMillis() {
            return offsetMillis;
        }
    }
}
