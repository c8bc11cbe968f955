/*
 * Resolves a city id for the device's latest reverse-geocode result by sending a POST request and
 * reporting the outcome through two callbacks. updateCityId builds the request from the cached
 * address and adds coordinates only when access is enabled. Its response handler then picks a city
 * id, decides whether another geocode attempt should follow, and saves accepted results through
 * saveGeoReverseInfo into GeoReverseCache. When there is no cached reverse-geocode result, neither
 * callback is ever invoked.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.AbilityConfig
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DIDILocationManager
import com.didi.sdk.business.api.DeviceIdentity
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils
import kotlin.jvm.JvmStatic

/**
 * 定位flavor功能
 */
internal class LocationFlavor {
    /**
     * Receives true when the caller should run reverse geocoding again, and false when the current
     * result was saved as final.
     */
    interface RetryCallback {
        fun onRetryRequestGeo(isRetry: Boolean)
    }

    companion object {
        @JvmStatic
        fun updateCityId(
            callback: LocationServiceProvider.GetCityIdCallback,
            retryCallback: RetryCallback,
            retryCount: Int
        ) {
            // Returning here skips both callbacks, so a caller waiting on GetCityIdCallback hears
            // nothing.
            val result = DIDILocationManager.getInstance().getReverseGeoResult() ?: return
            val address = result.address
            val city = address?.city
            // A missing address or city falls back to empty strings and a non-county flag, so the
            // request is still sent.
            val oldCityId = city?.cityId ?: ""
            val oldCityName = city?.cityName ?: ""
            val county = city?.isCounty ?: false
            val builder = NetRequest.Builder()
                .method(NetRequestType.POST)
                .cityId(oldCityId)
                .cityName(oldCityName)
                .addParam("ddfp", DeviceIdentity.getInstance().ddfp)
                .addParam("city_id", DIDILocationManager.getInstance().cityId)

            // Coordinates are attached only when access is enabled and a location is available;
            // otherwise the request carries only the city fields, ddfp and city_id.
            if (AbilityConfig.getInstance().getAccess().isEnabled) {
                val latLng = DIDILocationManager.getInstance().getLatLng()
                if (latLng != null) {
                    AppLogger.getInstance().info("反解城市id，账户已准入 -> 添加经纬度")
                    if (county) {
                        builder.addParam(
                            "is_need_county",
                            1
                        )
                    }
                    builder.addParam("lat", latLng.latitude)
                    builder.addParam("lng", latLng.longitude)
                } else {
                    AppLogger.getInstance().info("反解城市id，账户已准入 -> 添加经纬度失败")
                }
            } else {
                AppLogger.getInstance().info("反解城市id，账户未准入 -> 不添加经纬度")
            }
            NetConfigManager.getInstance().sendRequest(
                builder.build(),
                object : NetRequestCallbackAdapter<NGeoReverseResponse?>() {
                    override fun onReceiveResponse(
                        id: String?,
                        result: NGeoReverseResponse?
                    ) {
                        var cityId: String
                        // A null body or any non-zero errno counts as a failure before any city id
                        // is read.
                        if (result == null || result.errno != 0) {
                            callback.onFailed()
                            return
                        }
                        // The nested data.cityId wins when it is non-empty; for example, an empty
                        // data.cityId with a top-level cityId of "5" yields "5".
                        cityId = if (result.data != null &&
                            !StringUtils.isEmpty(result.data?.cityId)
                        ) result.data?.cityId ?: "" else
                            result.cityId ?: ""
                        // "0" is rejected just like an empty id.
                        if (StringUtils.isEmpty(cityId) || "0" == cityId) {
                            callback.onFailed()
                            return
                        }

                        // 反解中如果打开了重试的开关，进行重试
                        val DEFAULT_RETRY_COUNT: Int = AbilityConfig.getInstance().getMaxRetryCount()
                        // A retry needs a positive configured maximum, a result that differs from
                        // the default city id, and retryCount > 0; with retryCount 0 the result is
                        // always saved and false is reported.
                        if (DEFAULT_RETRY_COUNT > 0 &&
                            cityId != AbilityConfig.getInstance().getDefaultCityId() && retryCount > 0
                        ) {
                            // 当前还没有城市id时，先保存本次反解结果
                            if (StringUtils.isEmpty(DIDILocationManager.getInstance().getCityId())) {
                                // While retrying, the interim result is stored only when no city
                                // id exists yet, so a known id is not overwritten.
                                saveGeoReverseInfo(result, cityId)
                            }
                            retryCallback.onRetryRequestGeo(true)
                        } else {
                            saveGeoReverseInfo(result, cityId)
                            retryCallback.onRetryRequestGeo(false)
                        }
                        // Success is reported even when a retry was requested.
                        callback.onSuccess(cityId)
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onFailed()
                    }
                })
        }

        /**
         * The city name is taken from data when it is non-empty, otherwise from the top level; the
         * district comes only from data.
         */
        private fun saveGeoReverseInfo(result: NGeoReverseResponse, cityId: String) {
            val cityName: String?
            cityName = if (!StringUtils.isEmpty(result.data?.cityName)) {
                result.data?.cityName
            } else {
                result.cityName
            }
            GeoReverseCache.getInstance().save(
                result.countryCode,
                cityId,
                cityName,
                result.provinceName,
                result.countyCode,
                result.data?.districtName
            )
        }
    }
}
