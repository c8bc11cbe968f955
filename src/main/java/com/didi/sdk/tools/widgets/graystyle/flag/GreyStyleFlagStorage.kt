package com.didi.sdk.tools.widgets.graystyle.flag

/**
 * 置灰标记的本地存储，由业务方实现
 */
interface GreyStyleFlagStorage {

    fun isGreyStyleEnabled(): Boolean

    fun setGreyStyleEnabled(enabled: Boolean)
}
