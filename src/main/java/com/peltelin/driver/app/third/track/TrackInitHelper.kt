/*
 * Initialises the event tracker once. If CustomConfigProvider returns a config for the app, that
 * config is used as is; otherwise a config is built from HostProvider's hosts and DebugSwitch's
 * app details.
 */
package com.peltelin.driver.app.third.track

import android.app.Application
import com.didi.sdk.business.api.CustomConfigProvider
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.business.api.TrackConfig

/**
 * Sets up event tracking, preferring a configuration supplied by [CustomConfigProvider].
 */
object TrackInitHelper {

    /**
     * Reported only by the fallback config's AppInfoProvider, not added to a custom config.
     */
    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"

    @JvmStatic
    fun init(app: Application) {
        val config = CustomConfigProvider.getInstance()
            .getTrackConfig(app)
        // Either branch ends by setting the global source_type 2, so events are tagged the same
        // way whichever config was used.
        if (null != config) {
            EventTracker.getInstance().init(config)
            EventTracker.getInstance().putGlobal("source_type", 2)
        } else {
            EventTracker.getInstance().init(
                TrackConfig.Builder()
                    .setApplication(app)
                    .setMasHost(HostProvider.getInstance().masHost)
                    .setOmegaHost(HostProvider.getInstance().omegaHost)
                    .setAppInfoProvider(object : TrackConfig.AppInfoProvider {
                        // Read from DebugSwitch when the tracker calls this getter, not captured
                        // once at init.
                        override fun getCompanyId(): String {
                            return DebugSwitch.getInstance().companyId
                        }

                        override fun getPackageName(): String {
                            return DebugSwitch.getInstance().packageName
                        }

                        override fun getVirtualPackageName(): String {
                            return OMEGA_VIRTUAL_PACKAGE_NAME
                        }

                        override fun getChannel(): String {
                            // Channel is always empty in the fallback config.
                            return ""
                        }
                    })
                    .build()
            )
            EventTracker.getInstance().putGlobal("source_type", 2)
        }
    }
}
