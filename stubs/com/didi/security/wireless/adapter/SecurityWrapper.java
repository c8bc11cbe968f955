/*
 * Stand-in for the security SDK's wrapper (outside SDK; its risk-control server can't be had): keeps the risk
 * events the app reports, with the signed-in user, in a bounded in-memory list, and signs data for a token.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class SecurityWrapper {
    public enum uMode { COM, UNCOM }

    private static final int MAX_EVENTS = 200;
    private static final List<String[]> events = new ArrayList<>();
    private static UserInfoProvider userInfoProvider;
    private static String ticket;

    private SecurityWrapper() {
    }

    public static void initialize(Context context, uMode mode) {
    }

    public static void setUserInfoProvider(Context context, UserInfoProvider provider) {
        userInfoProvider = provider;
        provider.onInit(0);
    }

    public static void start() {
    }

    public static void setUserInfo(String newTicket) {
        ticket = newTicket;
    }

    public static void onTouchEvent(MotionEvent event) {
    }

    /** Keeps the event with the uid of the signed-in user, the oldest dropped past the bound. */
    public static synchronized void reportEvent(String name, String extras) {
        String uid = userInfoProvider == null ? null : userInfoProvider.getUid();
        events.add(new String[]{name, extras, uid});
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }

    /** A status of a running check (its step name and a JSON of its session), kept as a risk event. */
    public static void trackStatus(String name, String json) {
        reportEvent(name, json);
    }

    /** The events kept so far: {name, extras, uid}. */
    public static synchronized List<String[]> getReportedEvents() {
        return new ArrayList<>(events);
    }

    /** A SHA-256 signature of the data with the user's ticket. */
    public static String getToken(String data) {
        String key = ticket != null ? ticket : userInfoProvider == null ? "" : String.valueOf(userInfoProvider.getTicket());
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((key + ":" + data).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
