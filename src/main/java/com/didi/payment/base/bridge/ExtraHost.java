/*
 * Holds one static ExtraProvider that supplies a Context-dependent map of extras, and getProvider
 * returns null until setProvider is called.
 */
package com.didi.payment.base.bridge;

import android.content.Context;

import java.util.HashMap;

public class ExtraHost {

    public interface ExtraProvider {
        HashMap<String, Object> getExtras(Context context);
    }

    private static ExtraProvider provider;

    public static ExtraProvider getProvider() {
        return provider;
    }

    public static void setProvider(ExtraProvider provider) {
        ExtraHost.provider = provider;
    }

}
