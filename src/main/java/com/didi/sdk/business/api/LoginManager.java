package com.didi.sdk.business.api;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in driver's account: uid, phone, token and ticket. Logged out until a login sets them
 * ({@link #onLogin}); login and logout are told to the registered listeners. The other user helpers of this
 * package (UserStore, UserManager, UserInfo, Account, ...) read from here.
 */
public final class LoginManager {
    private static final LoginManager sInstance = new LoginManager();

    private final List<DriverInfoServiceProvider.LoginStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String uid = "";
    private volatile String phone = "";
    private volatile String token = "";
    private volatile String ticket = "";

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getTicket() {
        return ticket;
    }

    /** Called by the login flow once the server accepted the driver. */
    public void onLogin(String uid, String phone, String token, String ticket) {
        this.uid = uid == null ? "" : uid;
        this.phone = phone == null ? "" : phone;
        this.token = token == null ? "" : token;
        this.ticket = ticket == null ? "" : ticket;
        notifyListeners();
    }

    public void onLogout() {
        uid = "";
        phone = "";
        token = "";
        ticket = "";
        notifyListeners();
    }

    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        boolean login = isLogin();
        for (DriverInfoServiceProvider.LoginStateChangedListener listener : listeners) {
            listener.onLoginStateChanged(login);
        }
    }
}
