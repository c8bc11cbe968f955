package com.didi.sdk.foundation.permission.model

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.databinding.HhPermissionTipsCardBinding
import java.util.concurrent.atomic.AtomicInteger

/**
 * 权限申请的公共流程：已授权直接回调；未授权时在页面顶部展示使用说明卡片，再发起系统申请，
 * 结果交给子类处理（授权/拒绝后的引导弹窗）。
 */
abstract class AbsPermission {

    protected abstract fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    )

    protected abstract fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    )

    protected abstract fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    )

    fun isPermissionGranted(context: Context, permission: PermissionServiceProvider.Permission): Boolean {
        val names = permission.string ?: return false
        return names.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    @JvmOverloads
    fun requestPermission(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?,
        showDesc: Boolean = true
    ) {
        if (isPermissionGranted(activity, permission)) {
            handlePermissionGranted(activity, callback, permission)
            return
        }
        if (showDesc) {
            performShowPermissionRequestDesc(activity, permission)
        }
        val key = "permission_request_${permission.requestCode}_${requestSeq.incrementAndGet()}"
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            dismissRequestDialog(activity)
            if (result.isNotEmpty() && result.values.all { it }) {
                handlePermissionGranted(activity, callback, permission)
            } else {
                handlePermissionDenied(activity, callback, permission)
            }
        }
        launcher.launch(permission.string ?: emptyArray())
    }

    /** 在页面顶部展示权限使用说明卡片 */
    protected fun showPermissionRequestDesc(activity: FragmentActivity, title: String?, message: String?) {
        val root = activity.window?.decorView as? FrameLayout ?: return
        dismissRequestDialog(activity)
        val binding = HhPermissionTipsCardBinding.inflate(LayoutInflater.from(activity), root, true)
        binding.permissionTipsTitle.text = title
        binding.permissionTipsContent.text = message
    }

    /** 移除权限使用说明卡片 */
    protected fun dismissRequestDialog(activity: FragmentActivity) {
        val root = activity.window?.decorView as? FrameLayout ?: return
        root.findViewById<View>(R.id.permissionTips)?.let { root.removeView(it) }
    }

    /** 拒绝后的引导弹窗：取消执行 negativeAction，确认执行 positiveAction */
    protected fun requestPermissionFromDialog(
        activity: FragmentActivity,
        title: String?,
        message: String?,
        negativeText: String?,
        negativeAction: () -> Unit = {},
        positiveText: String?,
        positiveAction: () -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(negativeText) { _, _ -> negativeAction() }
            .setPositiveButton(positiveText) { _, _ -> positiveAction() }
            .show()
    }

    /** 拒绝后的引导弹窗：确认执行 callback，取消仅关闭 */
    protected fun requestPermissionFromDialog(
        activity: FragmentActivity,
        title: String?,
        message: String?,
        negativeTxt: String?,
        positiveTxt: String?,
        callback: () -> Unit
    ) {
        requestPermissionFromDialog(activity, title, message, negativeTxt, {}, positiveTxt, callback)
    }

    /** 打开应用设置页；用户返回页面时重新检查，已开启按授权处理，否则回调拒绝 */
    protected fun openPermissionSettings(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        runCatching { activity.startActivity(intent) }
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            private var left = false

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    left = true
                } else if (event == Lifecycle.Event.ON_RESUME && left) {
                    source.lifecycle.removeObserver(this)
                    if (isPermissionGranted(activity, permission)) {
                        handlePermissionGranted(activity, callback, permission)
                    } else {
                        callback?.onDenied(permission)
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    companion object {
        private val requestSeq = AtomicInteger()
    }
}
