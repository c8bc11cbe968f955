/*
 * Static slot for one ExtraParamsProvider; setInstance replaces it and getInstance returns null
 * until set.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.pay.provider.ExtraParamsProvider;

public class CallbackHolder {

    private static ExtraParamsProvider instance;

    public static ExtraParamsProvider getInstance() {
        return instance;
    }

    public static void setInstance(ExtraParamsProvider ep) {
        instance = ep;
    }
}
