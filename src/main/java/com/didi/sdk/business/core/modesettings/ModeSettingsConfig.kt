package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.modesettings.api.model.ModeOpenSource

/** How the settings page was opened (a [ModeOpenSource]), reported with each switch change. */
object ModeSettingsConfig {
    @ModeOpenSource
    var openSource: Int = ModeOpenSource.NORMAL

    fun pageSource(): String = openSource.toString()
}
