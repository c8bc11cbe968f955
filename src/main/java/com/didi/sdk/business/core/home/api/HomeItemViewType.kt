package com.didi.sdk.business.core.home.api

/** The kinds of rows of the home list, and a row: its kind and the data it binds. */
object HomeItemViewType {
    const val HEADER = 0
    const val HORSE_RACE_LAMP = 11
    const val JIN_GANG = 16
    const val ORDER_BOOM = 20

    class ItemData(val type: Int, val data: Any?)
}
