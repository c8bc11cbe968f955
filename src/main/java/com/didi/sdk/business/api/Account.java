package com.didi.sdk.business.api;

/**
 * The signed-in account's id, read from {@link LoginManager}.
 */
public final class Account {
    private static final Account sInstance = new Account();

    private Account() {
    }

    public static Account getInstance() {
        return sInstance;
    }

    public String getUid() {
        return LoginManager.getInstance().getUid();
    }
}
