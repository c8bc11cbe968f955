package com.didi.sdk.foundation.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.model.AbsPermission
import com.didi.sdk.foundation.permission.model.CalendarPermission
import com.didi.sdk.foundation.permission.model.CameraPermission
import com.didi.sdk.foundation.permission.model.LocationPermission
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission
import com.didi.sdk.foundation.permission.model.SdCardPermission

/**
 * 权限检查与申请：按权限信息的检查类找到对应的权限模型，在当前页面发起申请。
 */
object PermissionHelper {

    /** 检查权限：已授权返回 PERMISSION_GRANTED 并回调结果，否则返回 PERMISSION_DENIED 并回调需申请 */
    @JvmStatic
    fun checkPermission(permissionInfo: PermissionService.PermissionInfo, listener: PermissionService.PermissionListener?): Int {
        return if (isPermissionGranted(permissionInfo, false)) {
            listener?.onPermissionResult(permissionInfo)
            PackageManager.PERMISSION_GRANTED
        } else {
            listener?.onPermissionRequest(permissionInfo)
            PackageManager.PERMISSION_DENIED
        }
    }

    /** 在当前页面申请权限；showDialog 为 true 时先展示使用说明 */
    @JvmStatic
    fun requestPermission(permissionInfo: PermissionService.PermissionInfo, showDialog: Boolean, callback: PermissionService.RequestCallback?) {
        val permission = permissionInfo as? PermissionServiceProvider.Permission ?: return
        val activity = ActivityTracker.getInstance().getTopActivity() as? FragmentActivity
        if (activity == null) {
            callback?.onDenied(permission)
            return
        }
        checkerOf(permission.checkerClz).requestPermission(activity, permission, callback, showDialog)
    }

    @JvmStatic
    fun isPermissionGranted(permission: PermissionService.PermissionInfo, allowEmulatorSdkApiLevel4Git: Boolean): Boolean {
        val names = permission.string ?: return false
        val context = ContextProviderService.getInstance().appContext
        return names.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    @JvmStatic
    fun openPermissionSettings(context: Context, permissionName: String?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        runCatching { context.startActivity(intent) }
    }

    private fun checkerOf(clz: Class<*>?): AbsPermission {
        return when (clz) {
            CameraPermission::class.java -> CameraPermission.get()
            CalendarPermission::class.java -> CalendarPermission.get()
            SdCardPermission::class.java -> SdCardPermission.get()
            PhoneInfoPermission::class.java -> PhoneInfoPermission.getInstance()
            else -> LocationPermission.getInstance()
        }
    }
}
