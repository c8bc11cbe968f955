/*
 * Static facade over SecurityWrapper. init starts the wrapper in one of two modes and registers a
 * source of user details. Each report method then sends its extras under a fixed event name. Only
 * init catches exceptions, and it logs them; the other methods let wrapper failures reach the
 * caller.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.UserServiceProvider;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didi.security.wireless.adapter.UserInfoProvider;

public class SecurityReportHelper {

    private static final String LOG_TAG = "SecurityReportHelper -> ";

    /**
     * Event names passed to SecurityWrapper.reportEvent, one for each report method. Editing a
     * string changes the event name that gets reported.
     */
    private static final String PREF_GRAB_ORDER_JOIN_KEY = "event_grab_order_join";
    private static final String PREF_GRAB_ORDER_KEY = "event_grab_order";
    private static final String PREF_INFO_KEY = "event_refuse_order";
    private static final String PREF_TRACK_ID_KEY = "event_speed_order";
    private static final String PREF_START_CHARGE_KEY = "event_start_charge";
    /**
     * Event name that reportStopCharge sends under.
     */
    private static final String minDistance = "event_stop_charge";

    public static void init(Application app, boolean isBuiltin) {
        try {
            // isBuiltin true selects uMode.COM; false selects uMode.UNCOM.
            SecurityWrapper.initialize(app, isBuiltin ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
            SecurityWrapper.setUserInfoProvider(app, new UserInfoProvider() {
                @Override
                public String getPhone() {
                    // Each getter asks UserServiceProvider on every call instead of caching.
                    // Phone, uid and ticket therefore reflect the user at the moment the wrapper
                    // asks for them.
                    return UserServiceProvider.getInstance().getPhone();
                }

                @Override
                public String getUid() {
                    return UserServiceProvider.getInstance().getUid();
                }

                @Override
                public String getTicket() {
                    return UserServiceProvider.getInstance().getTicket();
                }

                @Override
                public void onInit(int i) {
                }
            });
        } catch (Exception e) {
            // If initialize throws, the user-info provider is never registered. init still returns
            // normally, so the caller cannot tell that setup failed.
            AppLogger.getInstance().error(LOG_TAG, "Initialize security SDK error", e);
        }
    }

    public static void reportGrabOrderJoin(String extras) {
        SecurityWrapper.reportEvent(PREF_GRAB_ORDER_JOIN_KEY, extras);
    }

    public static void reportGrabOrder(String extras) {
        SecurityWrapper.reportEvent(PREF_GRAB_ORDER_KEY, extras);
    }


    public static void reportRefuseOrder(String extras) {
        // PREF_INFO_KEY holds the refuse-order event name.
        SecurityWrapper.reportEvent(PREF_INFO_KEY, extras);
    }


    public static void reportSpeedOrder(String extras) {
        SecurityWrapper.reportEvent(PREF_TRACK_ID_KEY, extras);
    }

    public static void reportStartCharge(String extras) {
        SecurityWrapper.reportEvent(PREF_START_CHARGE_KEY, extras);
    }

    public static void reportStopCharge(String extras) {
        SecurityWrapper.reportEvent(minDistance, extras);
    }

    public static void start() {
        SecurityWrapper.start();
    }

    public static void setUserInfo(String ticket) {
        SecurityWrapper.setUserInfo(ticket);
    }

    public static void reportTouchEvent(MotionEvent ev) {
        SecurityWrapper.onTouchEvent(ev);
    }

    public static String getSecurityToken(String data) {
        return SecurityWrapper.getToken(data);
    }

}
