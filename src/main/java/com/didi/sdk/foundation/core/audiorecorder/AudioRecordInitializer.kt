package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import kotlin.jvm.functions.Function0

/**
 * 录音服务的当前配置：录音 SDK 的业务实现（MixingAudioRecorder）从这里读取上下文、配置和业务能力
 */
object AudioRecordInitializer {

    private lateinit var contextProvider: Function0<Context>
    private lateinit var enabledProvider: Function0<Boolean>
    private lateinit var logger: BizLoggerDelegate
    private lateinit var recordConfig: AudioRecordConfig
    private lateinit var orderServingManager: BizOrderServingManagerDelegate
    private lateinit var audioUploader: BizAudioUploaderDelegate
    lateinit var eventTracker: BizEventTrackerDelegate
        private set
    lateinit var listenerDispatcher: AudioRecordListenerDispatcher
        private set
    lateinit var passportManager: BizPassportManagerDelegate
        private set

    @Synchronized
    internal fun init(
        contextProvider: Function0<Context>,
        enabledProvider: Function0<Boolean>,
        logger: BizLoggerDelegate,
        eventTracker: BizEventTrackerDelegate,
        listenerDispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: BizPassportManagerDelegate,
        orderServingManager: BizOrderServingManagerDelegate,
        uploadService: BizAudioUploaderDelegate
    ) {
        this.contextProvider = contextProvider
        this.enabledProvider = enabledProvider
        this.logger = logger
        this.eventTracker = eventTracker
        this.listenerDispatcher = listenerDispatcher
        this.recordConfig = recordConfig
        this.passportManager = passportManager
        this.orderServingManager = orderServingManager
        this.audioUploader = uploadService
    }

    fun isAudioRecordEnabled(): Boolean = enabledProvider.invoke()

    fun getContext(): Context = contextProvider.invoke()

    fun getRecordConfig(): AudioRecordConfig = recordConfig

    fun getRecordScene(): String? = recordConfig.recordScene

    fun getBusinessTag(): String? = recordConfig.businessTag

    fun getUploadUrl(): String? = recordConfig.uploadUrl

    fun isSceneDisabled(): Boolean = recordConfig.isSceneDisabled

    fun getOrderServing(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderServing? = orderServingManager.orderServing

    fun getKeyName(): String? = recordConfig.keyName

    fun getEnvName(): String? = recordConfig.envName

    fun getLogger(): BizLoggerDelegate = logger

    fun getAudioUploader(): AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader = audioUploader
}
