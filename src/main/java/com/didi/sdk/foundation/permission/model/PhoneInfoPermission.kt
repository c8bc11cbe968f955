/*
 * Runs the phone-state permission flow through a lazily created singleton built on AbsPermission,
 * with a nested Permission type describing the H5 request. When the permission is granted, the
 * result is reported to PermissionTracker under 3, the request dialog is dismissed and the
 * callback is told. When it is denied, the tracker and callback are told first, then a dialog
 * offers to ask again with the same callback.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R

class PhoneInfoPermission : AbsPermission(),
    PermissionServiceProvider.PhoneInfoPermission {
    companion object {
        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent getInstance calls share the
         * one instance.
         */
        private val instanceLazy = lazy { PhoneInfoPermission() }
        @JvmStatic
        fun getInstance(): PhoneInfoPermission {
            return instanceLazy.value
        }
        /**
         * Scene value returned by PhoneInfoH5TakePermission and compared against permission.scene
         * in handlePermissionDenied.
         */
        const val H5_TAKE = 0
    }

    override fun getOnH5Take(): PermissionServiceProvider.Permission {
        // A new object is built on each call; it holds no fields, so any two instances describe
        // the same request.
        return PhoneInfoH5TakePermission()
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        PermissionTracker.getInstance().reportGranted(
            3,
            permission
        )
        dismissRequestDialog(activity)
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ){
        PermissionTracker.getInstance().reportDenied(
            3,
            permission
        )
        // The denial reaches the callback before the dialog appears; if the user chooses go_open,
        // that same callback goes to requestPermission and can be invoked again for this
        // permission.
        callback?.onDenied(permission)
        // Chooses the title and message for the retry dialog from the phone-state denial strings.
        val (title, message) = if (permission.scene == H5_TAKE) {
            PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title) to
                    PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        } else {
            PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title) to
                    PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }
        // The lambda runs from the dialog and restarts the request for the same permission,
        // keeping the original callback.
        requestPermissionFromDialog(activity,
            title = title,
            message = message,
            negativeTxt =
                PermissionResources.getString(R.string.not_open),
            positiveTxt =
                PermissionResources.getString(R.string.go_open),
            callback = {
                requestPermission(activity, permission, callback)
            })
    }

    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    ) {
        // The when has only an else branch, so every scene gets the same device-permission
        // explanation.
        when (permission.scene) {
            else -> {
                showPermissionRequestDesc(
                    activity = activity,
                    title = "设备权限使用说明",
                    message = "用于检测您的设备是否被盗，保障人车一致和账号安全"
                )
            }
        }
    }

    // Phone state permission requested on behalf of an H5 page
    class PhoneInfoH5TakePermission : PermissionServiceProvider.Permission {
        override fun checkOnPageStarted(): Boolean {
            return false
        }

        /**
         * Names the outer PhoneInfoPermission as the checker, the class holding the grant and
         * denial handling above.
         */
        override fun getCheckerClz(): Class<PhoneInfoPermission> {
            return PhoneInfoPermission::class.java
        }

        override fun getScene(): Int {
            return H5_TAKE
        }

        /**
         * Request code 6 is distinct from the location permissions' codes 1 and 2.
         */
        override fun getRequestCode(): Int {
            return 6
        }

        override fun getString(): Array<String> {
            return arrayOf(Manifest.permission.READ_PHONE_STATE)
        }

        override fun getDesc(): String {
            return "读取设备信息"
        }

        override fun isCompulsive(): Boolean {
            return false
        }
    }

}
