/*
 * Stores one static Provider, which is queried with a Context for applicability, an entry hook and
 * a parameter map.
 */
package com.didi.payment.base.bridge;

import android.content.Context;

import java.util.HashMap;

public class BridgeHost {

    public interface Provider {
        boolean canHandle(Context context);
        void onEnter(Context context);
        HashMap<String, Object> getParams(Context context);
    }

    private static Provider provider;

    public static Provider getProvider() {
        return provider;
    }

    /**
     * Replaces any earlier provider, and null clears it.
     */
    public static void setProvider(Provider provider) {
        BridgeHost.provider = provider;
    }

}
