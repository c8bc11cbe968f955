package com.didi.drn.core

import com.didi.drn.api.logger.DRNLogger

/**
 * DRN 初始化参数
 */
class DRNParams private constructor(builder: Builder) {
    val rnLogger: DRNLogger? = builder.rnLogger
    val logInternalException: Boolean = builder.logInternalException
    val developEnvironment: Boolean = builder.developEnvironment
    val bundleConfig: BundleManagementModuleConfig = builder.bundleConfig

    class Builder {
        internal var rnLogger: DRNLogger? = null
        internal var logInternalException = false
        internal var developEnvironment = false
        internal var bundleConfig = BundleManagementModuleConfig()

        fun setRNLogger(logger: DRNLogger) = apply { rnLogger = logger }

        fun alwaysLogInternalException(always: Boolean) = apply { logInternalException = always }

        fun setDRNDevelopEnvironment(develop: Boolean) = apply { developEnvironment = develop }

        fun setBundleConfig(config: BundleManagementModuleConfig) = apply { bundleConfig = config }

        fun build() = DRNParams(this)
    }
}
