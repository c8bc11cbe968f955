/*
 * Stand-in for the pay sign SDK (outside SDK): gives the SDK's sign API.
 */
package com.didi.payment.sign.sdk.open;

public class SignApiFactory {
    private static final ISignApi API = new ISignApi() {
    };

    public static ISignApi getSignApi() {
        return API;
    }
}
