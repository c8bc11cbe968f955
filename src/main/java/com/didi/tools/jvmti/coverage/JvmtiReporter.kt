/*
 * Forwards events to Omega.trackEvent: report passes its key and map through unchanged, and
 * reportApm sends any map under one fixed key; the public constants are string names for callers
 * to use in those maps.
 */
package com.didi.tools.jvmti.coverage

import com.didichuxing.omega.sdk.Omega

object JvmtiReporter : Reporter {

    private const val TECH_JVMTI_APM = "tech_jvmti_apm"

    const val JVMTI_STATE = "jvmti_state"
    const val ENABLE = "enable"
    const val DISABLE = "disable"
    const val INFO = "info"
    const val ERROR = "error"
    const val ABILITY_COVERAGE_STATE = "ability_coverage_state"
    const val ABILITY_COVERAGE_VERSION = "ability_coverage_version"
    const val ABILITY_COVERAGE_CLASS_INFO = "ability_coverage_class_info"
    const val ABILITY_COVERAGE_COMPRESS_SIZE = "ability_coverage_compress_size"

    override
            /**
             * 上报
             * @param key 事件的 key
             * @param info key2value
             */
    fun report(key: String, info: Map<String, Any>) {
        Omega.trackEvent(key, info)
    }

    /**
     * Each APM map goes out under the tech_jvmti_apm event key.
     */
    fun reportApm(value: Map<String, Any>) {
        report(TECH_JVMTI_APM, value)
    }
}
