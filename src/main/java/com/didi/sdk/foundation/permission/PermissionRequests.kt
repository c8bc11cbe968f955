package com.didi.sdk.foundation.permission

/**
 * 相机权限的申请说明与拒绝后的引导文案
 */
object PermissionRequests {

    @JvmStatic
    fun requestTitle(): String = PermissionTexts.text(R.string.hh_camera_permission_request_title)

    @JvmStatic
    fun requestDesc(): String = PermissionTexts.text(R.string.hh_camera_permission_request_desc)

    @JvmStatic
    fun dialogTitle(): String = PermissionTexts.text(R.string.hh_camera_permission_denied_title)

    @JvmStatic
    fun dialogMessage(): String = PermissionTexts.text(R.string.hh_camera_permission_denied_desc)
}
