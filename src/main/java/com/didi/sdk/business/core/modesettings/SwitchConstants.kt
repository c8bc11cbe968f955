package com.didi.sdk.business.core.modesettings

/** Constants of the settings switches. */
object SwitchConstants {
    /** The index reported with a picked range: the switch list of the settings page. */
    const val index = 0
}
