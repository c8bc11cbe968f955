/*
 * Stand-in for the pay base SDK (outside SDK): the pay server's base URL, as the app configured it
 * (PayManager's config, set by PayInitHelper); null while the app set none.
 */
package com.didi.payment.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.PayConfig;
import com.didi.sdk.business.api.PayManager;

public class PayHostUtil {

    public static String getPayHost(Context context) {
        PayConfig.Provider config = PayManager.getInstance().getConfig();
        return config == null ? null : config.getHost();
    }
}
