/*
 * Static slot for one PayContextProvider; setInstance overwrites any earlier value and getInstance
 * returns null until set.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.pay.provider.PayContextProvider;

public class ServiceHolder {

    private static PayContextProvider instance;

    public static PayContextProvider getInstance() {
        return instance;
    }

    public static void setInstance(PayContextProvider provider) {
        instance = provider;
    }
}
