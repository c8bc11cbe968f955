package com.didi.sdk.business.api;

/** App services that SDK code reaches without a page of its own. */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** Hides the loading indicator of {@link BusinessApi#showLoading()}. */
    public void dismissLoading() {
        BusinessApi.getInstance().hideLoading();
    }
}
