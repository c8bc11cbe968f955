package com.didi.sdk.business.api;

/**
 * Abilities the server grants the driver's account: whether the account is admitted (its position may go with
 * city look-ups), how often a city look-up is retried, and the city id the server answers when it knows none.
 * Nothing is granted until the server config sets it.
 */
public final class AbilityConfig {
    private static final AbilityConfig sInstance = new AbilityConfig();

    private final Access access = new Access();
    private volatile int maxRetryCount;
    private volatile String defaultCityId = "";

    private AbilityConfig() {
    }

    public static AbilityConfig getInstance() {
        return sInstance;
    }

    /** Called with the server's ability config. */
    public void update(boolean accessEnabled, int maxRetryCount, String defaultCityId) {
        access.enabled = accessEnabled;
        this.maxRetryCount = maxRetryCount;
        this.defaultCityId = defaultCityId == null ? "" : defaultCityId;
    }

    public Access getAccess() {
        return access;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getDefaultCityId() {
        return defaultCityId;
    }

    public static final class Access {
        private volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
