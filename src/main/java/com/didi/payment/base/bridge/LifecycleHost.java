/*
 * Holds one static listener for show and hide events; getProvider returns null before setProvider
 * runs or after reset.
 */
package com.didi.payment.base.bridge;

public class LifecycleHost {

    public interface Lifecycle2 {

        void onShow();

        void onHide();

    }

    private static Lifecycle2 provider;

    public static void reset() {
        provider = null;
    }

    public static Lifecycle2 getProvider() {
        return provider;
    }

    public static void setProvider(Lifecycle2 provider) {
        LifecycleHost.provider = provider;
    }

}
