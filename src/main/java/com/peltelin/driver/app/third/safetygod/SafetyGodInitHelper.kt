/*
 * Starts GodManager with a location provider, a fixed URL and a display style, then installs a
 * callback that opens requested URLs in H5Navigator. Finally it sets the camera-permission tip
 * text. The style is 1 for the KF app and 4 otherwise, and it selects both the GodManager mode and
 * which tip string is shown.
 */
package com.peltelin.driver.app.third.safetygod

import android.content.Context

import com.didi.safety.god.LocationProvider
import com.didi.safety.god.manager.GodManager
import com.didi.safety.god.GodCallback
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.LocationService
import com.peltelin.driver.R
import com.peltelin.driver.app.AppConfig

import org.json.JSONObject

object SafetyGodInitHelper {

    private const val URL = "https://security.example"
    private const val TAG = "SafetyGodInitHelper"


    @JvmStatic
    fun init(context: Context) {

        // The logged style is the one value that later picks the tips string, so changing this
        // mapping also changes the tip text.
        val style = if (AppConfig.isKfApp()) 1 else 4

        AppLogger.getInstance().info(TAG, "style is:$style")

        GodManager.init(
            context,
            object : LocationProvider {
                override fun getLatitude(): Double {
                    // Latitude and longitude are read live from LocationService on each call, not
                    // captured at init.
                    return LocationService.getInstance().getLatitude()
                }

                override fun getLongitude(): Double {
                    return LocationService.getInstance().getLongitude()
                }

                override fun getCityId(): String {
                    return ""
                }
            },
            URL,
            style
        )

        GodManager.setCallback(
            object : GodCallback {
                override fun onResult(jsonObject: JSONObject) {

                }

                override fun openUrl(url: String) {
                    // URLs are opened with the context passed to init.
                    H5Navigator.getInstance().open(context, url)
                }

            }
        )


        // Only the KF app gets style 1, so it gets the kf tip and every other build gets the hh
        // tip.
        val vpnTips = if (style == 1) context.getString(R.string.kf_camera_permission_tips_window_content)
        else context.getString(R.string.hh_camera_permission_tips_window_content)
        GodManager.setPermissionTips(vpnTips)
    }

}
