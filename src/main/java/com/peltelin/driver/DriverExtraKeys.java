/*
 * Extends DriverConfigKeys with more string key constants, so both sets are reachable through this
 * one interface; for example DriverExtraKeys.apiLog resolves to the inherited value api_log. Every
 * value is a literal compile-time constant, which Java inlines into the classes that use it, so
 * changing a value only takes effect in those classes once they are recompiled.
 */
package com.peltelin.driver;

public interface DriverExtraKeys extends DriverConfigKeys {
    String orderServingFinish = "driver_order_serving_finish";

    String driverStartTargetActivity = "driver_start_target_activity";

    String noWriteSdcardPermissionAlertText = "no_write_sdcard_permission_alertText";

    String driverUploadUrlCheckToggle = "driver_upload_url_check_toggle";

    String driverEntranceActivity = "driver_entrance_activity";

    String hhDriverGoingEndchargePolicy = "hh_driver_going_endcharge_policy";

    String nopermissionAlertText = "nopermission_alertText";

    String driverMicrophoneNopermissionAlertTextToggle = "driver_microphone_nopermission_alertText_toggle";

    String timeOfEntrySavePowerMode = "time_of_entry_save_power_mode";

    String driverCheckLocationPermissionToggle = "driver_check_location_permission_toggle";

    String driverRecoveryTravel = "driver_recovery_travel";

    String h5EntranceUrl = "h5_entrance_url";

    String driverAndroidAudioUploadService = "driver_android_audio_upload_service";

    String driverFloatViewToggle = "driver_float_view_toggle";
}
