/*
 * Holds only string constants naming keys; interface fields are implicitly public static final, so
 * any class implementing this interface can use these names unqualified, and each value is copied
 * verbatim wherever referenced.
 */
package com.peltelin.driver;

public interface DriverConfigKeys {
    String driverDaemonToggle = "driver_daemon_toggle";

    String audioPlayTimeoutParam = "DComponet_Audio_play_timeout_param";

    String driverUpdateCityIdConfig = "driver_update_city_id_config";

    String timeInterval = "time_interval";

    String timeSpeedParam = "timeSpeedParam";

    String driverUploadLocationMaxNumber = "driver_upload_location_max_number";

    String driverDbWalModeToggle = "driver_db_wal_mode_toggle";

    String apiLog = "api_log";

    String driverPreferencesOptimization = "driver_preferences_optimization";

    String driverIdcDegradeToggle = "driver_idcDegrade_toggle";
}
