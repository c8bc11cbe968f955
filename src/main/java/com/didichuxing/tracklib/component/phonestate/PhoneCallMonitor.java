/*
 * Listens to the system call state through a single shared PhoneStateListener and forwards
 * ringing, off-hook and idle events to the registered CallStateListener callbacks. It tracks
 * whether the call passed through ringing before going off-hook, and reports that flag when the
 * call returns to idle. On newer Android versions, both registration and the direct in-call query
 * require the phone-state permission.
 */
package com.didichuxing.tracklib.component.phonestate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.didichuxing.tracklib.utils.TrackLog;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.Set;

/**
 通话状态监听器

 通过 PhoneStateListener 监听系统通话状态，并分发给已注册的 CallStateListener
 */
public class PhoneCallMonitor {

    private static final String TAG = "PhoneCallMonitor";
    /**
     * Created eagerly, so every caller of getInstance shares the same listener set and call-state
     * fields.
     */
    private static final PhoneCallMonitor INSTANCE = new PhoneCallMonitor();

    /**
     * A HashSet, so registering the same listener twice keeps one entry, and callbacks run in no
     * fixed order.
     */
    private Set<CallStateListener> listeners = new java.util.HashSet<>();
    private int callState = TelephonyManager.CALL_STATE_IDLE; // 仅用于判断摘机前是否处于响铃状态
    /**
     * Set to true on ringing and recomputed on off-hook; its value is what onIdle receives.
     */
    private boolean wasRinging = false;

    public void register(Context context, CallStateListener... listeners) {
        try {
            if (Build.VERSION.SDK_INT > 30) { // 30: Build.VERSION_CODES.R
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Returns without adding listeners or logging, so the caller gets no sign that
                    // registration did not happen.
                    return;
                }
            }
            // Listeners are stored before the service lookup, so they stay registered even if the
            // TelephonyManager turns out to be null.
            addListeners(listeners);
            TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
            if (tm != null) {
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            // Exceptions are reported to OmegaHelper and not rethrown.
            OmegaHelper.trackException("registerForCall", e);
        }
    }

    public void unregister(Context context) {
        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Clears every listener, unlike removeListener, which drops only one.
        listeners.clear();
    }

    private void addListeners(CallStateListener... listeners) {
        // A null varargs array is skipped, but null elements inside it are added as they are.
        if (listeners != null) {
            this.listeners.addAll(java.util.Arrays.asList(listeners));
        }
    }

    public void removeListener(CallStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isInCall(Context context) {
        if (Build.VERSION.SDK_INT > 30) { // 30: Build.VERSION_CODES.R
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
        // Reads the current state straight from the system rather than from the callback fields,
        // so it works even when nothing is registered.
        return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static PhoneCallMonitor getInstance() {
        return INSTANCE;
    }

    private final PhoneStateListener phoneStateListener =
            new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    TrackLog.d(TAG, "onCallStateChanged: " + incomingNumber);
                    switch (state) {
                        case TelephonyManager.CALL_STATE_RINGING:
                            wasRinging = true;
                            callState = TelephonyManager.CALL_STATE_RINGING;
                            for (CallStateListener listener : listeners) {
                                TrackLog.i(TAG, "the phone is in the state of ringing");
                                listener.onRinging(incomingNumber);
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            // Example: an incoming call goes ringing then off-hook, which gives
                            // true; an outgoing call goes from idle to off-hook, which gives
                            // false.
                            wasRinging = (callState == TelephonyManager.CALL_STATE_RINGING);
                            callState = TelephonyManager.CALL_STATE_OFFHOOK;
                            for (CallStateListener listener : listeners) {
                                Log.i(TAG, "the phone is in the state of off-hook");
                                listener.onOffHook(incomingNumber);
                            }
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            callState = TelephonyManager.CALL_STATE_OFFHOOK;
                            for (CallStateListener listener : listeners) {
                                Log.i(TAG, "the phone is idle");
                                // Every listener receives the flag from the last ringing or
                                // off-hook event.
                                listener.onIdle(wasRinging);
                            }
                            break;
                    }
                }
            };
}
