package com.peltelin.driver.app.third.audiorecorder

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DeviceIdentity
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.DriverStatusManager
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.recorder.MixingAudioRecorder
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 行程录音的接入：App 启动时准备 TTS、载入录音配置，交给录音服务初始化（RecordConfigLoadCallback）
 */
object AudioRecorderInitHelper {

    private const val TAG = "AudioRecorderInitHelper"
    private const val UPLOAD_PATH = "dRecord/uploadAudio"
    private const val SCENE_TYPE_TRIP = 1
    private const val SOURCE_ID_DRIVER = 2

    @JvmStatic
    fun init(app: Application) {
        TtsPlayer.init(app)
        loadRecordConfig(RecordConfigLoadCallback(app))
    }

    @JvmStatic
    fun log(message: String) {
        AppLogger.getInstance().info(TAG, message)
    }

    private fun loadRecordConfig(callback: LoadRecordConfigCallback) {
        val config = BizAudioRecordConfig(
            cacheDir = AudioDirProvider.getAudioDir(),
            deviceId = DeviceIdentity.getInstance().ddfp,
            timestamp = System.currentTimeMillis()
        )
        log("load record config: $config")
        callback.onSucceed(config)
    }

    interface LoadRecordConfigCallback {
        fun onSucceed(recordConfig: BizAudioRecordConfig)
    }

    /** 司机端行程录音的配置 */
    data class BizAudioRecordConfig(
        private val cacheDir: File,
        private val deviceId: String,
        private val timestamp: Long
    ) : AudioRecordConfig {
        val bizKey: String get() = "audio_record_business_tag"
        val bizValue: String get() = MixingAudioRecorder.MIXING_TAG

        override fun getCacheDir(): File = cacheDir
        override fun getSceneType(): Int = SCENE_TYPE_TRIP
        override fun getSceneName(): String = "trip"
        override fun getSourceId(): Int = SOURCE_ID_DRIVER
        override fun getTimestamp(): Long = timestamp
        override fun getDeviceId(): String = deviceId
        override fun getRecordScene(): String = "order_serving"
        override fun getBusinessTag(): String = MixingAudioRecorder.MIXING_TAG
        override fun getUploadUrl(): String = UPLOAD_PATH
        override fun getKeyName(): String = "hh_driver"
        override fun getEnvName(): String = "online"
        override fun isSceneDisabled(): Boolean = false
    }

    /** 录音服务用到的 App 能力 */
    class BizAudioRecordBizManagers(private val recordConfig: BizAudioRecordConfig) : AudioRecordServiceConfig.AudioRecordBizManagers {

        private val eventTracker = AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordEventTracker { eventId, params ->
            EventTracker.getInstance().track(eventId, params)
        }

        private val logger = object : AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordLogger {
            override fun info(message: String?) = AppLogger.getInstance().info(TAG, message)

            override fun error(message: String?, throwable: Throwable?) = AppLogger.getInstance().error(TAG, message, throwable)
        }

        private val passportManager = object : AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager {
            private val relays = ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, DriverInfoServiceProvider.LoginStateChangedListener>()

            override fun isLogin(): Boolean = DriverInfoService.getInstance().isLogin

            override fun addLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
                val relay = DriverInfoServiceProvider.LoginStateChangedListener { listener.onLoginStateChanged(it) }
                relays[listener] = relay
                DriverInfoService.getInstance().addLoginStateChangedListener(relay)
            }

            override fun removeLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
                relays.remove(listener)?.let { DriverInfoService.getInstance().removeLoginStateChangedListener(it) }
            }
        }

        private val onlineStateManager = object : AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager,
            OnlineStateBusinessServiceProvider.OnStartOffListener, OnlineStateBusinessServiceProvider.OnEndOffListener {
            private val listeners = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>())

            init {
                OnlineStateManager.getInstance().registerListener(this)
            }

            override fun onStartOff(active: Boolean, reason: Bundle?) = listeners.forEach { it.onOnlineStateChanged(true) }

            override fun onEndOff(inactive: Boolean, reason: Bundle?) = listeners.forEach { it.onOnlineStateChanged(false) }

            override fun isOnline(): Boolean = DriverStatusManager.getInstance().isOnline

            override fun addOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
                listeners.add(listener)
            }

            override fun removeOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
                listeners.remove(listener)
            }
        }

        private val orderServingManager = object : AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager {
            private val orderListeners = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>())
            private val travelListeners = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())

            private var travelServing = false

            init {
                // 服务中：有未结束（超时/取消/已支付/关闭以外）的订单，见 ServingManager
                OrderCache.getInstance().addChangeListener {
                    val order = orderServing
                    orderListeners.forEach { it.onOrderOrStateChanged(order) }
                    val serving = ServingManager.getInstance().isServing || ServingManager.getInstance().hasPendingOrder()
                    if (serving != travelServing) {
                        travelServing = serving
                        travelListeners.forEach { it.onTravelServingStateChanged(serving) }
                    }
                }
            }

            override fun getOrderServing(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderServing? {
                val order = OrderCache.getInstance().orderInfo?.takeIf { ServingManager.getInstance().isServing } ?: return null
                return object : AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderServing {
                    override fun getOrderId(): String = order.mOrderId

                    override fun getProductId(): Int = order.mBusinessId
                }
            }

            override fun addOrderOrStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
                orderListeners.add(listener)
            }

            override fun removeOrderOrStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
                orderListeners.remove(listener)
            }

            override fun addTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
                travelListeners.add(listener)
            }

            override fun removeTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
                travelListeners.remove(listener)
            }
        }

        private val viewService = object : AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService {
            override fun showPermissionDialog(
                activity: FragmentActivity,
                title: String?,
                content: String?,
                onConfirm: Runnable?
            ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog {
                val dialog = PermissionDialog()
                dialog.arguments = Bundle().apply {
                    putString(PermissionDialog.KEY_TITLE, title)
                    putString(PermissionDialog.KEY_CONTENT, content)
                }
                dialog.onConfirm = onConfirm
                dialog.show(activity.supportFragmentManager, PermissionDialog.TAG)
                return PermissionDialogCallback(dialog)
            }

            override fun createPermissionFloatCardView(activity: FragmentActivity): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
                return PermissionTipsCardView(activity)
            }
        }

        private val ttsService = object : AudioRecordServiceConfig.AudioRecordBizManagers.TtsService, TtsTaskLifecycleCallback {
            private val taskIds = AtomicInteger()
            private val listeners = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>())

            override fun playTts(text: String) {
                TtsPlayer.setTaskLifecycleListener(this)
                TtsPlayer.play(text, taskIds.incrementAndGet(), object : TtsPlayer.Listener {
                    override fun onNewSegmentComplete(id: Int) = log("tts $id complete")

                    override fun onSegmentError(id: Int) = log("tts $id segment error")

                    override fun onTTSPlayerError(id: Int) = log("tts $id player error")
                })
            }

            override fun addTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
                listeners.add(listener)
            }

            override fun removeTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
                listeners.remove(listener)
            }

            override fun onTaskStart(taskId: Int) = listeners.forEach { it.onTtsStart() }

            override fun onTaskFinish(taskId: Int) = listeners.forEach { it.onTtsFinish() }
        }

        private val audioUploader = AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader { url, params, listener ->
            val request = NetRequest.Builder()
                .url(url)
                .setPost(true)
                .params(params ?: emptyMap<String, Any>())
                .build()
            NetConfigManager.getInstance().sendRequest(request, UploadCallback(listener))
        }

        override fun getBizAudioRecordEventTracker(): AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordEventTracker = eventTracker

        override fun getBizAudioRecordLogger(): AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordLogger = logger

        override fun getBizPassportManager(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager = passportManager

        override fun getBizOnlineStateManager(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager = onlineStateManager

        override fun getBizOrderServingManager(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager = orderServingManager

        override fun getBizViewService(): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService = viewService

        override fun getTtsService(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService = ttsService

        override fun getBizAudioUploader(): AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader = audioUploader
    }

    /** 麦克风权限引导弹窗 */
    class PermissionDialog : BaseDialogFragment() {
        var onConfirm: Runnable? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(requireContext())
                .setTitle(arguments?.getString(KEY_TITLE))
                .setMessage(arguments?.getString(KEY_CONTENT))
                .setNegativeButton(com.didi.sdk.foundation.permission.R.string.not_open, null)
                .setPositiveButton(com.didi.sdk.foundation.permission.R.string.go_open) { _, _ -> onConfirm?.run() }
                .create()
        }

        companion object {
            const val TAG = "AudioRecordPermissionDialog"
            const val KEY_TITLE = "title"
            const val KEY_CONTENT = "content"
        }
    }
}
