/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): whether phone numbers go to the passport
 * server encrypted, per the Apollo toggle "login_encrypt_phone" (off unless set).
 */
package com.didi.unifylogin.api;

import com.didichuxing.apollo.sdk.Apollo;

public class LoginApi {

    public static boolean isEncryptPhoneEnabled() {
        return Apollo.getToggle("login_encrypt_phone").allow();
    }
}
