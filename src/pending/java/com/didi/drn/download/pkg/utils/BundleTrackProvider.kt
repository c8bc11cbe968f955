/*
 * Builds tracking objects without keeping any shared state, so each call returns a new object.
 * getTrackConfig fills a TrackConfig with fixed project, framework and engine values plus the
 * caller's page and module fields, then wraps it in a PTracker. changeEngineModel copies its five
 * arguments into an EngineItem.
 */
package com.didi.drn.download.pkg.utils

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackConfig

object BundleTrackProvider {
    fun getTrackConfig(
        pageUrl: String = "undefined",
        moduleName: String = "undefined",
        moduleVersion: String = "undefined"
    ): PTracker {
        val rn = TrackConfig()
        rn.projectName = "DRN-day-day-up"
        rn.frameworkName = "DRN"
        // The framework and engine versions are left as empty strings, while the other identity
        // fields are fixed literals.
        rn.frameworkVersion = ""
        rn.engineType = "RN"
        rn.engineVersion = ""
        // Page and module fields fall back to "undefined" when the caller omits them.
        rn.pageUrl = pageUrl
        rn.moduleName = moduleName
        rn.moduleVersion = moduleVersion
        return PTracker(rn)
    }

    fun changeEngineModel(
        category: String,
        name: String,
        success: Boolean,
        status: String,
        duration: Long
    ): EngineItem {
        val engineItem = EngineItem()
        engineItem.category = category
        engineItem.name = name
        engineItem.success = success
        engineItem.status = status
        engineItem.duration = duration
        return engineItem
    }
}
