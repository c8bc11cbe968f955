package com.didi.sdk.business.core.sfc.home.model.uimodel

/** The rows of the hitch-ride home list. */
sealed class ListType {
    class PlatformRules(val rules: List<String>?) : ListType()
}
