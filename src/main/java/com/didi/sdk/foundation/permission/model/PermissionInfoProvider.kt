package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService

/**
 * 权限信息模型
 */
object PermissionInfoProvider : PermissionService.InfoModel {

    @JvmStatic
    fun getInstance(): PermissionInfoProvider = this
}
