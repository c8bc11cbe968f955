/*
 * Gives the driver info service the law list passed in, and asks PrivacyProtocolManager for the
 * signing state on each call.
 */
package com.peltelin.driver.other.privacy

import com.didi.sdk.business.api.DriverInfoServiceInitConfig
import com.didi.sdk.business.api.DriverInfoServiceProvider

class LawListInitConfig(private val lawList: MutableList<DriverInfoServiceProvider.Law>) : DriverInfoServiceInitConfig {
    override fun isPrivacyProtocolSigned(): Boolean {
        return PrivacyProtocolManager.isPrivacyProtocolSigned()
    }

    override fun getLawList(): MutableList<DriverInfoServiceProvider.Law>? {
        // Returns the same list instance the caller passed in.
        return lawList
    }
}
