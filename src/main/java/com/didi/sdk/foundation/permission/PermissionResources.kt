package com.didi.sdk.foundation.permission

import androidx.annotation.StringRes
import com.didi.sdk.business.api.ContextProviderService

/**
 * 权限组件的文案资源
 */
object PermissionResources {

    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        return ContextProviderService.getInstance().appContext.getString(resId)
    }
}

fun getString(@StringRes resId: Int): String = PermissionResources.getString(resId)
