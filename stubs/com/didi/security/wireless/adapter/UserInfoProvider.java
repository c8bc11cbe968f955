/*
 * Stand-in for the security SDK's user-information callback (outside SDK): the app tells the SDK who is signed in.
 */
package com.didi.security.wireless.adapter;

public interface UserInfoProvider {
    String getPhone();

    String getUid();

    String getTicket();

    void onInit(int code);
}
