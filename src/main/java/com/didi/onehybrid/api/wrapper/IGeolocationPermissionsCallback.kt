package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：定位权限回调
 */
interface IGeolocationPermissionsCallback {
    fun invoke(origin: String?, allow: Boolean, retain: Boolean)

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
