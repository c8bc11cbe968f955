package com.didichuxing.tracklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.didichuxing.tracklib.component.phonestate.CallStateListener;
import com.didichuxing.tracklib.component.phonestate.PhoneCallMonitor;
import com.didichuxing.tracklib.component.tracker.LoggerTracker;
import com.didichuxing.tracklib.component.tracker.TrackerHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Phone-call states reach the tracker's listeners (PhoneCallMonitor); the app's start set up TrackerHub. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallMonitorTest {

    private final List<String> events = new ArrayList<>();

    private final CallStateListener listener = new CallStateListener() {
        @Override
        public void onRinging(String phoneNumber) {
            events.add("ringing");
        }

        @Override
        public void onIdle(boolean wasRinging) {
            events.add("idle wasRinging=" + wasRinging);
        }

        @Override
        public void onOffHook(String phoneNumber) {
            events.add("offhook");
        }
    };

    private void callState(TelephonyManager tm, int state) {
        shadowOf(tm).setCallState(state, "10086");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answeredThenPlacedCallsAreTracked() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(TrackerHub.sink instanceof LoggerTracker);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneCallMonitor.getInstance().register(app, listener);

        callState(tm, TelephonyManager.CALL_STATE_RINGING);
        callState(tm, TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(PhoneCallMonitor.getInstance().isInCall(app));
        callState(tm, TelephonyManager.CALL_STATE_IDLE);
        // a call the driver places: off-hook without ringing
        callState(tm, TelephonyManager.CALL_STATE_OFFHOOK);
        callState(tm, TelephonyManager.CALL_STATE_IDLE);
        PhoneCallMonitor.getInstance().unregister(app);

        // registering reports the current state first
        assertEquals("[idle wasRinging=false, ringing, offhook, idle wasRinging=true, offhook, idle wasRinging=false]",
                events.toString());
    }

    @Test
    public void withoutPhoneStatePermissionNothingIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneCallMonitor.getInstance().register(app, listener);

        callState(tm, TelephonyManager.CALL_STATE_RINGING);

        assertEquals(0, events.size());
    }
}
