package com.didi.sdk.foundation.permission

import androidx.annotation.StringRes

/**
 * 各权限的使用说明与拒绝后的引导文案
 */
object PermissionTexts {

    @JvmStatic
    fun text(@StringRes resId: Int): String = PermissionResources.getString(resId)

    @JvmStatic
    fun calendarTitle(): String = text(R.string.hh_calendar_permission_title)

    @JvmStatic
    fun calendarDesc(): String = text(R.string.hh_calendar_permission_desc)

    @JvmStatic
    fun storageRequestTitle(): String = text(R.string.hh_storage_permission_request_title)

    @JvmStatic
    fun storageRequestDesc(): String = text(R.string.hh_storage_permission_request_desc)

    @JvmStatic
    fun storageDeniedTitle(): String = text(R.string.hh_storage_permission_denied_title)

    @JvmStatic
    fun storageDeniedDesc(): String = text(R.string.hh_storage_permission_denied_desc)
}
