package com.didi.sdk.business.api;

import android.app.Application;

/**
 * Start parameters of the security-report service.
 */
public final class SecurityInitParams {
    private final Application application;
    private final boolean builtin;

    /**
     * @param builtin whether the security SDK is the one built into the app (not a separately loaded one)
     */
    public SecurityInitParams(Application application, boolean builtin) {
        this.application = application;
        this.builtin = builtin;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isBuiltin() {
        return builtin;
    }
}
