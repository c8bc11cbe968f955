/*
 * Registers the driver app with LocationService: init builds a LocationConfig whose callback
 * reports online status from CarStatusManager, serving status from ServingManager, and a shared
 * city-id provider. That provider returns the login token, a fixed reverse-geocode path and no
 * forced update. Its interval and retry count come from the same remote toggle, with built-in
 * defaults used when the toggle is off. init must run before LocationService can use these values.
 */
package com.peltelin.driver.app.third.location

import android.app.Application

import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LocationConfig
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.LoginManager
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.foundation.protobuf.SourceType
import com.didi.sdk.tools.utils.TimeUtils

object LocationInitHelper {

    private const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"
    private const val PARAM_TIME_INTERVAL = "time_interval"
    private const val PARAM_RETRY_COUNT = "retry_count"
    private const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20 // 默认20min
    private const val DEFAULT_MAX_RETRY_COUNT = 3 // 默认重试次数3次


    /**
     * One provider object is shared by every getCityIdProvider call; interval and retry count are
     * re-read from the toggle on each call rather than cached at init.
     */
    private val cityUpdateProvider = object: LocationConfig.Callback.CityIdProvider {
        override fun getToken(): String {
            return LoginManager.getInstance().getToken()
        }

        override fun getUpdateInterval(): Long {
            // getUpdateCityInterval already returns milliseconds; that value is passed through
            // TimeUtils.normalizeInterval before the location service receives it.
            return TimeUtils.normalizeInterval(getUpdateCityInterval())
        }

        override fun getMaxRetryCount(): Int {
            return getMaxRetryGeoCount()
        }

        override fun isForceUpdate(): Boolean {
            return false
        }

        override fun getUrlPath(): String {
            return "dGeoReverse/index"
        }
    }

    @JvmStatic
    fun init(app: Application) {
        // The callback methods run whenever the location service queries them, so online and
        // serving state reflect the managers at that moment.
        val options = LocationConfig.Builder()
            .setApplication(app)
            .setSourceType(SourceType.SourceTypeRalterix)
            .setProduct("gs")
            .setEnabled(true)
            .setRoleKey("driver_key")
            .setCallback(object: LocationConfig.Callback {
                override fun getCityIdProvider(): LocationConfig.Callback.CityIdProvider {
                    return cityUpdateProvider
                }

                override fun isOnline(): Boolean {
                    return CarStatusManager.getInstance().isOnline()
                }

                override fun isServing(): Boolean {
                    return ServingManager.getInstance().isServing()
                }

            })
            .build()
        LocationService.getInstance().init(options)
    }

    // 配置单位为分钟，返回毫秒
    @JvmStatic
    fun getUpdateCityInterval(): Long {
        val config = ToggleManager.getInstance()
            .getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        if (config.isAllow()) {
            // Toggle on with time_interval 5 gives 5 * 60 * 1000 = 300000 ms; toggle on without
            // the param uses 20 minutes.
            val minute = config.getExperiment().getParam(PARAM_TIME_INTERVAL, DEFAULT_CITY_ID_UPDATE_INTERVAL)
            return minute * 60 * 1000L
        }

        // Toggle off gives 1200000 ms, the same as the 20-minute default; keep this literal in
        // step with DEFAULT_CITY_ID_UPDATE_INTERVAL.
        return 20 * 60 * 1000L
    }

    @JvmStatic
    fun getMaxRetryGeoCount(): Int {
        val config = ToggleManager.getInstance()
            .getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        if (config.isAllow()) {
            // If the toggle is on but retry_count is absent, the default of 3 is returned.
            return config.getExperiment().getParam(PARAM_RETRY_COUNT, DEFAULT_MAX_RETRY_COUNT)
        }
        return DEFAULT_MAX_RETRY_COUNT
    }
}
