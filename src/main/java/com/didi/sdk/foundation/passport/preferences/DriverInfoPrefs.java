/*
 * Process-wide store of driver profile values in the "driverInfo" preferences file. It gives
 * callers the key names and typed reads for car type and role. getInstance creates the only
 * instance on its first call, under the class lock, and later callers get that same instance
 * whatever Context they pass.
 */
package com.didi.sdk.foundation.passport.preferences;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DriverInfoPrefs extends BasePrefs {

    /**
     * Returned by getDriverRole when no role has been stored.
     */
    public static final int DEFAULT_DRIVER_ROLE = 2;

    public static final String KEY_DRIVER_ROLE = "driver_role";
    public static final String KEY_DRIVER_NAME = "driver_name";
    public static final String KEY_PHOTO_URL = "driver_photo_url";
    public static final String KEY_SERIAL_ID = "driver_serialid";
    public static final String KEY_NEAREST_ACCOUNT = "nearest_account";
    public static final String KEY_DRIVER_BALANCE = "driver_balance";

    public static final int DEFAULT_STATE = 0;

    public static final String KEY_LICENSE = "license";

    public static final String KEY_COMPANY = "company";
    public static final String KEY_COOP_MODE = "coop_mode";

    public static final String KEY_BUSINESS_ID = "driver_business_id";

    public static final String KEY_DOUBLE_IDENTITY = "driver_double_identity";

    public static final String KEY_CITY_ID = "driver_city_id";

    public static final String KEY_CITY_NAME = "driver_city_name";
    public static final String KEY_CURRENT_CITY_NAME = "driver_current_city_name";

    public static final String KEY_CAR_TYPE = "car_type";
    public static final String KEY_QRCODE_URL = "qrcode_url";

    public String getCarType() {
        // Reads the car type once and keeps it in memory, so later calls return that first value
        // even if the stored one changes. A missing key caches "", not null, so the file is not
        // read again.
        if (cachedCarType == null) {
            cachedCarType = getString(KEY_CAR_TYPE, "");
        }
        return cachedCarType;
    }
    private String cachedCarType = null;

    public int getDriverRole() {
        return getInt(KEY_DRIVER_ROLE, DEFAULT_DRIVER_ROLE);
    }

    public void clearDriverInfo() {
        // Empties the whole "driverInfo" file, not only the keys listed here.
        clear();
    }

    private static DriverInfoPrefs instance;

    @NonNull
    @Override
    protected String getPrefsName() {
        return "driverInfo";
    }

    private DriverInfoPrefs(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public static DriverInfoPrefs getInstance(@NonNull Context context) {
        synchronized (DriverInfoPrefs.class) {
            if (instance == null) {
                synchronized (DriverInfoPrefs.class) {
                    if (instance == null) {
                        // The Context from this first call is the one used to open the preferences
                        // file.
                        instance = new DriverInfoPrefs(context);
                    }
                }
            }
            return instance;
        }
    }
}
