package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionStatistics
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 定位权限：授权后还要检查手机的位置信息开关与定位模式，开关未开或非高精度时引导去设置。
 */
class LocationPermission : AbsPermission(), PermissionService.LocationModel {

    /** 位置信息开关的检查结果 */
    interface SwitchStateCheckCallback {
        fun onSwitchOn(permission: PermissionServiceProvider.Permission)

        fun onSwitchOff(permission: PermissionServiceProvider.Permission)

        fun onGpsOnly(permission: PermissionServiceProvider.Permission)

        fun onNetworkOnly(permission: PermissionServiceProvider.Permission)
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        val check = ToggleStateCheck(PermissionGrantedCallback(callback, this, activity), permission)
        ThreadUtils.execute { check.invoke() }
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        PermissionStatistics.getInstance().onRequest(2, permission)
        callback?.onDenied(permission)
        requestPermissionFromDialog(activity,
            PermissionResources.getString(R.string.hh_location_permission_denied_title),
            PermissionResources.getString(R.string.hh_location_permission_denied_desc),
            PermissionResources.getString(R.string.not_open),
            positiveText = PermissionResources.getString(R.string.go_open),
            positiveAction = { openPermissionSettings(activity, permission, callback) })
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        if (permission.string?.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == true) {
            showPermissionRequestDesc(activity,
                PermissionResources.getString(R.string.kf_loc_background_permission_tips_card_title),
                PermissionResources.getString(R.string.kf_loc_background_permission_tips_card_content))
        } else {
            showPermissionRequestDesc(activity,
                PermissionResources.getString(R.string.kf_loc_foreground_permission_tips_card_title),
                PermissionResources.getString(R.string.kf_loc_foreground_permission_tips_card_content))
        }
    }

    /** 通知权限组件的监听者：定位权限可用 */
    fun notifyGranted(permission: PermissionServiceProvider.Permission) {
        ServiceLoader.load(PermissionService::class.java).get()?.notifyResultListeners(permission.requestCode, permission)
    }

    /**
     * 位置信息开关未打开（0）或定位模式为仅 GPS（1）/仅网络（2）时，弹窗引导去系统定位设置；取消则回调拒绝。
     */
    fun performRequest(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.PermissionCallback?,
        permission: PermissionServiceProvider.Permission,
        toggleState: Int
    ) {
        val (title, message) = when (toggleState) {
            0 -> R.string.kf_loc_toggle_tips_dialog_title_for_off to R.string.kf_loc_toggle_tips_dialog_content_for_off
            1 -> R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only to R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only
            else -> R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only to R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only
        }
        requestPermissionFromDialog(activity,
            PermissionResources.getString(title),
            PermissionResources.getString(message),
            PermissionResources.getString(R.string.not_open),
            { callback?.onDenied(permission) },
            PermissionResources.getString(R.string.go_open),
            { runCatching { activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) } })
    }

    companion object {
        private val instanceLazy = lazy { LocationPermissionFactory.create() }

        @JvmStatic
        fun getInstance(): LocationPermission {
            return instanceLazy.value
        }
    }
}
