/*
 * Process-wide accessor for the "imconfig" preferences file that reads the driver's phone and id.
 * The last values read are kept in static volatile fields shared by every instance. getUserIdLong
 * parses the stored "new_driver_id" string into a long and caches it. getDriverId compares that
 * cached number with the stored string and returns the stored string whenever the two differ or
 * nothing is cached yet. getUserId instead asks the UnifyLogin SDK for the uid.
 */
package com.didi.sdk.foundation.passport.preferences;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.unifylogin.api.UnifyLogin;

public final class ImConfigPrefs extends BasePrefs {

    private static ImConfigPrefs instance;

    private ImConfigPrefs(Context context) {
        super(context);
    }

    public static ImConfigPrefs getInstance(Context context) {
        synchronized (ImConfigPrefs.class) {
            if (instance == null) {
                synchronized (ImConfigPrefs.class) {
                    if (instance == null) {
                        instance = new ImConfigPrefs(context);
                    }
                }
            }
            return instance;
        }
    }

    @Override
    protected String getPrefsName() {
        return "imconfig";
    }

    private static final String KEY_DRIVER_PHONE = "driver_phone";
    private static volatile String cachedDriverPhone;

    public String getDriverPhone() {
        // A null or empty cached phone means not loaded yet, so a missing stored phone is read
        // again on every call.
        if (StringUtils.isEmpty((CharSequence) cachedDriverPhone)) {
            synchronized (ImConfigPrefs.class) {
                if (StringUtils.isEmpty((CharSequence) cachedDriverPhone)) {
                    cachedDriverPhone = getString(KEY_DRIVER_PHONE, null);
                }
            }
        }
        return cachedDriverPhone;
    }

    private static volatile long cachedUserId = 0;

    public String getUserId() {
        return UnifyLogin.getInstance().getUid();
    }

    public long getUserIdLong() {
        try {
            String uid = getString("new_driver_id", "0");
            // Re-parses when nothing is cached or the stored string changed, for example "123"
            // cached and "456" stored.
            if (cachedUserId == 0 || !String.valueOf(cachedUserId).equals(uid)) {
                // Zeroing first means a failed parse leaves the cache at 0, so the method returns
                // 0 and not the previous id.
                cachedUserId = 0;
                cachedUserId = Long.parseLong(uid);
            }
        } catch (Exception e) {
            // Catches NumberFormatException from a non-numeric stored id such as "abc"; the result
            // is then 0.
            AppLogger
                    .getInstance()
                    .log("uid parse long has exception, current uid is: "
                            + getDriverId() + "NumberFormatException, rturn 0");
        }

        // A result of 0 means no id was stored, it was "0", or it could not be parsed; each case
        // is logged.
        if (cachedUserId == 0)
            AppLogger.getInstance()
                    .log("IMLog   getdddrrrrt()  IMDLong=" + cachedUserId);
        return cachedUserId;
    }

    private static volatile String cachedStringValue;

    public String getDriverId() {
        String driverId = String.valueOf(cachedUserId);
        synchronized (ImConfigPrefs.class) {
            // With the cache at 42 and "42" stored, the cached string is returned. With the cache
            // at 0 or another value stored, the stored string is returned, "0" when the key is
            // absent. The cache itself is never updated here.
            if (cachedUserId == 0 || !driverId.equals(getString("new_driver_id", "0"))) {
                driverId = getString("new_driver_id", "0");
                if (TextUtils.isEmpty(driverId)) {
                    AppLogger.getInstance()
                            .log("IMLog getdddid() IMDddc=" + driverId);
                }
            }

        }

        return driverId;
    }

    public static final String KEY_MIN_SYS = "min_sys";
    public static final String KEY_CANCEL_MAP = "cancel_map";
    public static final String KEY_GUIDE_VERSION = "guide_version";

    public static final String KEY_HAVE_NEW_VERSION = "have_new_version";
    public static final String KEY_BOTTOM_BAR_FIRST_POP_TIPS = "bottom_bar_first_pop_tips";

    private static volatile String cachedCityName;

}
