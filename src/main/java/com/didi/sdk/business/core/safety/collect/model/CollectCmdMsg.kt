package com.didi.sdk.business.core.safety.collect.model

/** The server's collect command (DMC 991006); backParams go back with the report. */
class CollectCmdMsg {
    var backParams: String? = null
}
