package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.LocationInfo

/**
 * 反解城市结果的缓存：城市 id 与名称写入定位信息，供后续请求携带
 */
class GeoReverseCache private constructor() {

    @Volatile
    var countryCode: String? = null
        private set
    @Volatile
    var provinceName: String? = null
        private set
    @Volatile
    var countyCode: String? = null
        private set
    @Volatile
    var districtName: String? = null
        private set

    @Synchronized
    fun save(
        countryCode: String?,
        cityId: String,
        cityName: String?,
        provinceName: String?,
        countyCode: String?,
        districtName: String?
    ) {
        this.countryCode = countryCode
        this.provinceName = provinceName
        this.countyCode = countyCode
        this.districtName = districtName
        LocationInfo.getInstance().setCity(cityId, cityName ?: "")
    }

    companion object {
        private val cache by lazy { GeoReverseCache() }

        @JvmStatic
        fun getInstance(): GeoReverseCache = cache
    }
}
