/*
 * Declares what the host app must supply to the download code, found through service-provider
 * lookup: application, token, city id, environment, update host, logger, HTTP adapter and polling
 * interval.
 */
package com.didichuxing.pkg.download.config

import android.app.Application
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

@ServiceProviderInterface
interface PkgDownloadProvider {
    fun getApplication(): Application
    fun getToken(): String?
    fun getCityId(): String?
    fun getXenv(): String
    fun getUpdateHost(): String?
    fun getLogger(): Logger
    fun getHttpAdapter(): IHttpAdapter?
    fun pollInterval(): Int?
}
