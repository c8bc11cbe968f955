package com.didi.sdk.foundation.core.audiorecorder.recorder

import android.os.Handler
import android.os.Looper
import com.didi.sdk.audiorecorder.AudioRecordBizService
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordInitializer
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 录音控制：用注册的录音业务（MixingAudioRecorder）驱动 AudioRecordManager 录音、切片和上传，
 * 把结果分发给监听者；退出登录或行程结束时停止录音。
 */
class AudioRecorderController(
    private val permissionChecker: MicPermissionChecker,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    private val ttsService: BizTtsServiceDelegate
) {
    private val manager get() = AudioRecordManagerSupplier()
    private val handler = Handler(Looper.getMainLooper())
    private val stopTask = Runnable { stop() }

    /** 在分发器上登记录音内部的监听 */
    fun prepare() {
        val dispatcher = AudioRecordInitializer.listenerDispatcher
        dispatcher.registerLoginStateListener(AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener { isLogin ->
            if (!isLogin) stop()
        })
        dispatcher.registerTravelStateListener(AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener { isServing ->
            if (!isServing) stop()
        })
    }

    /** 选用支持的录音业务初始化录音管理，并把录音事件交给分发器 */
    fun initialize() {
        val bizService = ServiceLoader.load(AudioRecordBizService::class.java).firstOrNull { it.isSupported } ?: run {
            AudioRecordInitializer.getLogger().log("录音服务初始化：没有可用的录音业务")
            return
        }
        val dispatcher = AudioRecordInitializer.listenerDispatcher
        manager.init(bizService)
        manager.setErrorListener(object : AudioRecorder.ErrorListener {
            override fun onWarning(message: String) {
                AudioRecordInitializer.getLogger().log(message)
            }

            override fun onError(errorMessage: String) {
                dispatcher.dispatchError(errorMessage)
            }
        })
        manager.setResultListener(object : AudioRecorder.ResultListener {
            override fun onResult(result: RecordResult) {
                dispatcher.dispatchUpload(result.filePath, result.uploaded)
            }

            override fun onResultFile(filePath: String) {
                dispatcher.dispatchDuration(manager.recordedDuration)
            }
        })
        manager.setLifecycleListener(object : AudioRecorder.LifecycleListener {
            override fun onStart() = dispatcher.dispatchState(true)

            override fun onStop() = dispatcher.dispatchState(false)

            override fun onCancel() = dispatcher.dispatchState(false)

            override fun onFinish() {
            }
        })
    }

    fun isRecording(): Boolean = manager.isRecording

    /** 开始录音；durationInMillis 大于 0 时到时自动停止 */
    fun start(durationInMillis: Long) {
        if (!permissionChecker.isMicPermissionGranted()) {
            AudioRecordInitializer.getLogger().log("开始录音失败：无麦克风权限")
            return
        }
        handler.removeCallbacks(stopTask)
        val wasRecording = manager.isRecording
        manager.start()
        if (!manager.isRecording) {
            return
        }
        if (durationInMillis > 0) {
            handler.postDelayed(stopTask, durationInMillis)
        }
        if (!wasRecording) {
            AudioRecordInitializer.eventTracker.track("tech_audio_record_start",
                mutableMapOf("order_id" to (orderServingManager.orderServing?.orderId ?: ""), "login" to if (passportManager.isLogin) 1 else 0,
                    "online" to if (onlineStateManager.isOnline) 1 else 0))
            ttsService.playTts(TTS_RECORD_STARTED)
        }
    }

    fun pause() {
        handler.removeCallbacks(stopTask)
        manager.stop()
    }

    fun stop() {
        handler.removeCallbacks(stopTask)
        if (manager.isRecording) {
            manager.stop()
            AudioRecordInitializer.eventTracker.track("tech_audio_record_stop", mutableMapOf("duration" to manager.recordedDuration))
        }
    }

    fun slice() = manager.slice()

    fun resumeUpload() = manager.resumeUpload()

    companion object {
        const val TTS_RECORD_STARTED = "本次行程已开启录音，录音仅用于保障司乘双方的安全"
    }
}
