package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import kotlin.jvm.functions.Function0

/**
 * 录音服务的监听分发：对外的时长/错误/状态/上传监听，以及录音内部对登录、出车、订单、行程、TTS 与麦克风权限变化的监听。
 * attach 时在业务各管理器上各挂一个转发监听。
 */
class AudioRecordListenerDispatcher(
    private val passportProvider: Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?>,
    private val onlineStateProvider: Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?>,
    private val orderServingProvider: Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?>,
    private val ttsProvider: Function0<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?>
) {
    private var durationListeners = DurationListenerSetSupplier() as MutableSet<AudioRecordDurationListener>
    private var errorListeners = ErrorListenerSetSupplier() as MutableSet<AudioRecordErrorListener>
    private var stateListeners = StateListenerSetSupplier() as MutableSet<AudioRecordStateListener>
    private var uploadListeners = UploadListenerSetSupplier() as MutableSet<AudioRecordUploadListener>
    private var micPermissionCallbacks = MicPermissionCallbackSetSupplier() as MutableSet<MicPermissionCheckCallback>
    private var loginListeners = LoginStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>
    private var onlineListeners = OnlineStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>
    private var orderListeners = OrderStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>
    private var travelListeners = TravelStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>
    private var ttsListeners = TtsListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>

    private var attachedPassport: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? = null
    private var attachedOnlineState: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? = null
    private var attachedOrderServing: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? = null
    private var attachedTts: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? = null

    private val loginRelay = AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener { isLogin ->
        loginListeners.forEach { it.onLoginStateChanged(isLogin) }
    }
    private val onlineRelay = AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener { isOnline ->
        onlineListeners.forEach { it.onOnlineStateChanged(isOnline) }
    }
    private val orderRelay = AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener { order ->
        orderListeners.forEach { it.onOrderOrStateChanged(order) }
    }
    private val travelRelay = AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener { isServing ->
        travelListeners.forEach { it.onTravelServingStateChanged(isServing) }
    }
    private val ttsRelay = object : AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener {
        override fun onTtsStart() = ttsListeners.forEach { it.onTtsStart() }

        override fun onTtsFinish() = ttsListeners.forEach { it.onTtsFinish() }
    }

    /** 清空全部监听，并从业务管理器上摘下转发监听 */
    @Synchronized
    fun resetListeners() {
        attachedPassport?.removeLoginStateChangedListener(loginRelay)
        attachedOnlineState?.removeOnlineStateChangedListener(onlineRelay)
        attachedOrderServing?.removeOrderOrStateChangedListener(orderRelay)
        attachedOrderServing?.removeTravelServingStateChangedListener(travelRelay)
        attachedTts?.removeTtsListener(ttsRelay)
        attachedPassport = null
        attachedOnlineState = null
        attachedOrderServing = null
        attachedTts = null
        durationListeners = DurationListenerSetSupplier() as MutableSet<AudioRecordDurationListener>
        errorListeners = ErrorListenerSetSupplier() as MutableSet<AudioRecordErrorListener>
        stateListeners = StateListenerSetSupplier() as MutableSet<AudioRecordStateListener>
        uploadListeners = UploadListenerSetSupplier() as MutableSet<AudioRecordUploadListener>
        micPermissionCallbacks = MicPermissionCallbackSetSupplier() as MutableSet<MicPermissionCheckCallback>
        loginListeners = LoginStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>
        onlineListeners = OnlineStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>
        orderListeners = OrderStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>
        travelListeners = TravelStateListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>
        ttsListeners = TtsListenerSetSupplier() as MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>
    }

    /** 在业务当前的管理器上挂转发监听 */
    @Synchronized
    fun attach() {
        attachedPassport = passportProvider.invoke()?.also { it.addLoginStateChangedListener(loginRelay) }
        attachedOnlineState = onlineStateProvider.invoke()?.also { it.addOnlineStateChangedListener(onlineRelay) }
        attachedOrderServing = orderServingProvider.invoke()?.also {
            it.addOrderOrStateChangedListener(orderRelay)
            it.addTravelServingStateChangedListener(travelRelay)
        }
        attachedTts = ttsProvider.invoke()?.also { it.addTtsListener(ttsRelay) }
    }

    fun registerDurationListener(listener: AudioRecordDurationListener) { durationListeners.add(listener) }

    fun unregisterDurationListener(listener: AudioRecordDurationListener) { durationListeners.remove(listener) }

    fun registerErrorListener(listener: AudioRecordErrorListener) { errorListeners.add(listener) }

    fun unregisterErrorListener(listener: AudioRecordErrorListener) { errorListeners.remove(listener) }

    fun registerStateListener(listener: AudioRecordStateListener) { stateListeners.add(listener) }

    fun unregisterStateListener(listener: AudioRecordStateListener) { stateListeners.remove(listener) }

    fun registerUploadListener(listener: AudioRecordUploadListener) { uploadListeners.add(listener) }

    fun unregisterUploadListener(listener: AudioRecordUploadListener) { uploadListeners.remove(listener) }

    fun registerMicPermissionCallback(callback: MicPermissionCheckCallback) { micPermissionCallbacks.add(callback) }

    fun registerLoginStateListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) { loginListeners.add(listener) }

    fun registerOnlineStateListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) { onlineListeners.add(listener) }

    fun registerOrderStateListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) { orderListeners.add(listener) }

    fun registerTravelStateListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) { travelListeners.add(listener) }

    fun registerTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) { ttsListeners.add(listener) }

    fun dispatchDuration(durationInMillis: Long) = durationListeners.forEach { it.onRecordDuration(durationInMillis) }

    fun dispatchError(message: String) = errorListeners.forEach { it.onRecordError(message) }

    fun dispatchState(isRecording: Boolean) = stateListeners.forEach { it.onRecordStateChanged(isRecording) }

    fun dispatchUpload(filePath: String, success: Boolean) = uploadListeners.forEach {
        if (success) it.onUploadSuccess(filePath) else it.onUploadFailed(filePath)
    }

    fun dispatchMicPermission(granted: Boolean) = micPermissionCallbacks.forEach {
        if (granted) it.onGranted() else it.onDenied()
    }
}
