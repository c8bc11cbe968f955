package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordInitializer
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.PermissionScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.permission.R
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function0

/**
 * 麦克风权限：申请时在页面顶部展示使用说明卡片，拒绝后按场景弹窗引导去设置开启。
 */
class MicPermissionChecker(
    private val activityProvider: Function0<FragmentActivity?>,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    private val viewService: BizViewServiceDelegate
) {

    fun isMicPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(AudioRecordInitializer.getContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** 只检查：未授权时弹窗引导去设置 */
    fun checkMicPermission(@PermissionScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (isMicPermissionGranted()) {
            callback?.onGranted()
            return
        }
        (curPage ?: activityProvider.invoke())?.let { showDeniedDialog(it, scene) }
        callback?.onDenied()
    }

    /** 申请权限：未授权时展示说明卡片并发起系统申请 */
    fun requestMicPermission(@PermissionScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (isMicPermissionGranted()) {
            callback?.onGranted()
            return
        }
        val activity = curPage ?: activityProvider.invoke()
        if (activity == null) {
            AudioRecordInitializer.getLogger().log("麦克风权限申请失败：没有页面")
            callback?.onDenied()
            return
        }
        val card = viewService.createPermissionFloatCardView(activity)
            ?.setTitle(activity.getString(R.string.kf_mic_permission_tips_window_title))
            ?.setContent(activity.getString(R.string.kf_mic_permission_tips_window_content))
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "mic_permission_" + requestSeq.incrementAndGet(), ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            card?.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            AudioRecordInitializer.eventTracker.track("tech_audio_record_mic_permission",
                mutableMapOf("scene" to scene, "granted" to if (granted) 1 else 0, "online" to if (onlineStateManager.isOnline) 1 else 0))
            AudioRecordInitializer.listenerDispatcher.dispatchMicPermission(granted)
            if (granted) {
                callback?.onGranted()
            } else {
                showDeniedDialog(activity, scene)
                callback?.onDenied()
            }
        }
        launcher.launch(Manifest.permission.RECORD_AUDIO)
    }

    private fun showDeniedDialog(activity: FragmentActivity, @PermissionScene scene: Int) {
        val content = when (scene) {
            PermissionScene.START_OFF -> R.string.kf_mic_permission_tips_dialog_content_for_start_off
            PermissionScene.AUTO_END_OFF -> R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off
            else -> R.string.kf_mic_permission_tips_dialog_content_for_trip_check
        }
        viewService.showPermissionDialog(activity, activity.getString(R.string.kf_mic_permission_tips_dialog_title),
            activity.getString(content)) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            runCatching { activity.startActivity(intent) }
        }
    }

    companion object {
        private val requestSeq = AtomicInteger()
    }
}
