/*
 * Builds PTracker instances stamped with a fixed SDK name and version, then records engine start
 * and end events with the current download environment attached as extras. Callers get a tracker
 * from track first and pass it to both engine helpers. getExtraMap builds that environment map
 * plus an optional package type.
 */
package com.didichuxing.pkg.download.report

import android.text.TextUtils
import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackerConfig
import com.didichuxing.pkg.download.core.PkgDownloadManager

object TrackReporter {
    internal fun getExtraMap(pkgType: String?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // Null or empty package types are skipped, so the !! below never sees null.
        if (!TextUtils.isEmpty(pkgType)) {
            map["o_pkgtype"] = pkgType!!
        }
        map["o_xenv"] = PkgDownloadManager.getInstance().getEnv()
        return map
    }

    internal fun track(
        moduleName: String? = null,
        moduleVersion: String? = null,
        resource: String? = null
    ): PTracker {
        val config = TrackerConfig()
        config.sdkName = "Offline"
        config.sdkVersion = "1.9.4"
        // Only non-empty values are copied, so null and empty strings leave the config untouched.
        if (!TextUtils.isEmpty(moduleName)) config.moduleName = moduleName
        if (!TextUtils.isEmpty(moduleVersion)) config.moduleVersion = moduleVersion
        if (!TextUtils.isEmpty(resource)) config.resource = resource
        return PTracker(config)
    }

    internal fun trackNoPkgCommonEngineStart(
        track: PTracker,
        indicator: EngineItem.CommonIndicator
    ) {
        val map = HashMap<String, Any>()
        map["o_xenv"] = PkgDownloadManager.getInstance().getEnv()
        track.trackCommonEngineStart(indicator, map)
    }

    /**
     * With the default errorMsg and errorCode, the end event carries an empty message and a code
     * of 0.
     */
    internal fun trackNoPkgCommonEngineEnd(
        track: PTracker,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0
    ) {
        val map = HashMap<String, Any>()
        map["o_xenv"] = PkgDownloadManager.getInstance().getEnv()
        track.trackCommonEngineEnd(indicator, success, errorMsg, errorCode, map)
    }
}
