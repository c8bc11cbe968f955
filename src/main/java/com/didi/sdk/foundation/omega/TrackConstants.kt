/*
 * Defines the parameter keys attached to tracking events.
 */
package com.didi.sdk.foundation.omega

/**
 * 埋点参数的 key
 */
class TrackConstants {

    companion object {

        const val KEY_COMPANY_ID = "company_id"
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"

    }
}
