/*
 * Night-theme skin that maps status bar, ETA/EDA and navigation info resource keys to night
 * drawables and colors. Each known key replaces the caller's default id with its own resource,
 * while an unknown key leaves the default unchanged, so callers always get a usable id back for
 * any non-null key.
 */
package com.didi.nav.sdk.driver.widget;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NightThemeSkin extends SkinResources {
    @Override
    public int getResourceId(String resKey, int defaultResId) {
        // A null resKey throws NullPointerException from the string switch rather than falling
        // back to the default id.
        switch (resKey) {
            case "statusBarBgIcon":
                defaultResId = R.drawable.nav_status_bar_night_bg;
                break;
            case "statusBarTextColor":
                defaultResId = R.color.nav_status_night_text_color;
                break;
            case "statusBarBatteryIcon":
                defaultResId = R.drawable.nav_status_battery_night_white_clip;
                break;
            case "statusBarBatteryChargeIcon":
                defaultResId = R.drawable.nav_status_charge_night_icon;
                break;
            case "statusBarBatteryBgIcon":
                defaultResId = R.drawable.nav_status_battery_bg_night_icon;
                break;
            case "statusBarBatteryChargeBgIcon":
                defaultResId = R.drawable.nav_status_battery_charge_bg_night_icon;
                break;
            case "statusBarVoiceIcon":
                defaultResId = R.drawable.nav_status_voice_night_icon;
                break;
            case "statusBarGpsWeakIcon":
                defaultResId = R.drawable.nav_status_gps_weak_icon;
                break;
            case "statusBarGpsStrongIcon":
                defaultResId = R.drawable.nav_status_gps_strong_night_icon;
                break;
            case "statusBarGpsWeakTextColor":
                defaultResId = R.color.nav_status_gps_weak_text_color;
                break;
            case "navNormalInfoTextColor":
                defaultResId = R.color.nav_normal_info_text_night_color;
                break;
            case "etaEdaTextColor":
                defaultResId = R.color.nav_eta_eda_text_night_color;
                break;
            case "etaEdaNumberTextColor":
                defaultResId = R.color.nav_eta_eda_number_text_night_color;
                break;
            case "navNormalEntranceTextColor":
                defaultResId = R.color.nav_normal_entrance_text_color;
                break;
        }
        // Every case breaks to here, returning either the night id chosen above or the untouched
        // default.
        return defaultResId;
    }
}
