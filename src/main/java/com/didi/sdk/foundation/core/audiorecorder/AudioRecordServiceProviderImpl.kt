/*
 * Implements the audio record service by wiring three lazily built helpers (a listener dispatcher,
 * a mic permission checker and a recorder controller) to business managers reached through
 * delegates. Each delegate lambda reads curServiceConfig when it is called, so a new config passed
 * to init redirects all of them without rebuilding any helper. init must run first: every other
 * public call returns early or reports false until initFlag is set at the end of init. Recording,
 * slicing and upload resume go to the recorder, permission work goes to the checker, and listener
 * registration goes to the dispatcher.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.PermissionScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.atomic.AtomicBoolean

@ServiceProvider(AudioRecordServiceProvider::class)
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {

    /**
     * Null until the first init. It is internal so code in the same module can read it; the
     * providers below receive this instance rather than the config itself.
     */
    internal var curServiceConfig: AudioRecordServiceConfig? = null

    /**
     * Built on first access, which in practice happens inside init, because the register and
     * unregister methods return before touching it until init has finished.
     */
    private val listenerDispatcherLazy: Lazy<AudioRecordListenerDispatcher> = lazy {
        AudioRecordListenerDispatcher(
            BizPassportManagerProvider(this),
            BizOnlineStateManagerProvider(this),
            BizOrderServingManagerProvider(this),
            TtsServiceProvider(this)
        )
    }

    private val listenerDispatcher: AudioRecordListenerDispatcher get() = listenerDispatcherLazy.value

    /**
     * Each delegate resolves its target on every call, so it yields null before init or when
     * bizManagers has no such entry.
     */
    private val eventTracker: BizEventTrackerDelegate = BizEventTrackerDelegate {
        return@BizEventTrackerDelegate curServiceConfig?.bizManagers?.bizAudioRecordEventTracker
    }

    private val logger: BizLoggerDelegate = BizLoggerDelegate {
        return@BizLoggerDelegate curServiceConfig?.bizManagers?.bizAudioRecordLogger
    }

    private val passportManager: BizPassportManagerDelegate = BizPassportManagerDelegate {
        return@BizPassportManagerDelegate curServiceConfig?.bizManagers?.bizPassportManager
    }

    private val onlineStateManager: BizOnlineStateManagerDelegate =
        BizOnlineStateManagerDelegate {
            return@BizOnlineStateManagerDelegate curServiceConfig?.bizManagers?.bizOnlineStateManager
        }

    private val orderServingManager: BizOrderServingManagerDelegate =
        BizOrderServingManagerDelegate {
            return@BizOrderServingManagerDelegate curServiceConfig?.bizManagers?.bizOrderServingManager
        }

    private val bizViewService: BizViewServiceDelegate = BizViewServiceDelegate {
        return@BizViewServiceDelegate curServiceConfig?.bizManagers?.bizViewService
    }

    private val ttsService: BizTtsServiceDelegate = BizTtsServiceDelegate {
        return@BizTtsServiceDelegate curServiceConfig?.bizManagers?.ttsService
    }

    private val uploadService: BizAudioUploaderDelegate = BizAudioUploaderDelegate {
        return@BizAudioUploaderDelegate curServiceConfig?.bizManagers?.bizAudioUploader
    }

    /**
     * The recorder's constructor takes permissionChecker, so building the recorder also builds
     * this checker if it does not exist yet.
     */
    private val permissionCheckerLazy: Lazy<MicPermissionChecker> = lazy {
        MicPermissionChecker(
            FragmentActivityProvider(this),
            passportManager,
            onlineStateManager,
            orderServingManager,
            bizViewService
        )
    }

    private val permissionChecker: MicPermissionChecker
        get() {
            return permissionCheckerLazy.value
        }

    /**
     * First touched by recorder.prepare() in init, which in turn forces permissionChecker to be
     * built.
     */
    private val recorderLazy: Lazy<AudioRecorderController> = lazy {
        AudioRecorderController(
            permissionChecker,
            passportManager,
            onlineStateManager,
            orderServingManager,
            ttsService
        )
    }

    private val recorder: AudioRecorderController get() = recorderLazy.value

    /**
     * Set only at the end of init and never cleared in this class. AtomicBoolean lets the
     * unsynchronized public methods read it without taking the lock.
     */
    private val initFlag = AtomicBoolean(false)


    /**
     * Synchronized so that concurrent init calls on this instance run one after another; no other
     * method takes this lock.
     */
    @Synchronized
    override fun init(
        recordConfig: AudioRecordConfig,
        serviceConfig: AudioRecordServiceConfig
    ) {
        // A repeat call with an equal serviceConfig does nothing, even when recordConfig differs.
        // For example, init(newRecordConfig, sameServiceConfig) leaves the old record settings in
        // place.
        if (curServiceConfig == serviceConfig) {
            return
        }
        // Assigned before the initializer and trackers run, so the delegates passed to them
        // already resolve to the new managers.
        curServiceConfig = serviceConfig
        logger.log("录音服务初始化：配置刷新开始：$recordConfig")
        AudioRecordInitializer.init(
            ServiceContextProvider(serviceConfig),
            ServiceEnabledProvider(serviceConfig),
            logger,
            eventTracker,
            listenerDispatcher,
            recordConfig,
            passportManager,
            orderServingManager,
            uploadService
        )

        // The tracker is configured with the common config before the recorder is set up, and it
        // receives recordConfig later, at the end of init.
        eventTracker.setTrackerConfig(serviceConfig.commonConfig)
        eventTracker.initTracker(serviceConfig.commonConfig)
        // 重置全部监听器
        listenerDispatcher.resetListeners()
        // Reset runs before attach, so every init starts the dispatcher from its reset state. On a
        // re-init, this also applies to listeners that were registered earlier.
        listenerDispatcher.attach()

        // 准备回调通知控制器
        recorder.prepare()

        // 初始化录音机
        recorder.initialize()

        eventTracker.initTracker(recordConfig)

        logger.log("录音服务初始化：配置刷新结束")

        // Set last, so isInitialized stays false for the whole of the first init. If any step
        // above throws, the flag also stays false.
        initFlag.set(true)
    }

    override fun isInitialized(): Boolean {
        return initFlag.get()
    }

    override fun isRecording(): Boolean {
        // Checked first so that a query made before init does not build the recorder.
        if (!isInitialized()) {
            return false
        }
        return recorder.isRecording()
    }

    override fun startRecord() {
        // Passes 0 as the duration; how 0 is treated is up to the recorder.
        startRecord(0)
    }

    override fun startRecord(durationInMillis: Long) {
        // This check also covers the init gate, because isMicPermissionGranted returns false
        // before init. A call made too early is therefore logged as missing permission.
        if (!isMicPermissionGranted()) {
            logger.log("触发开始录音失败（无麦克风权限）")
            return
        }
        recorder.start(durationInMillis)
    }

    override fun pauseRecord() {
        if (!isInitialized()) return
        recorder.pause()
    }

    override fun stopRecord() {
        if (!isInitialized()) return
        recorder.stop()
    }

    override fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        // Listeners registered before init are dropped silently, not queued. The same holds for
        // every register and unregister method below.
        if (!isInitialized()) return

        listenerDispatcher.registerDurationListener(listener)
    }

    override fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) return

        listenerDispatcher.unregisterDurationListener(listener)
    }

    override fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return

        listenerDispatcher.registerErrorListener(listener)
    }

    override fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return

        listenerDispatcher.unregisterErrorListener(listener)
    }

    override fun registerRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return

        listenerDispatcher.registerStateListener(listener)
    }

    override fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return

        listenerDispatcher.unregisterStateListener(listener)
    }

    override fun registerRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) return

        listenerDispatcher.registerUploadListener(listener)
    }

    override fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) return

        listenerDispatcher.unregisterUploadListener(listener)
    }

    override fun resumeUploadTasks() {
        if (!isInitialized()) return

        // Skipped silently before init; no error or callback reports the skip.
        recorder.resumeUpload()
    }

    override fun sliceAudioFile() {
        if (!isInitialized()) return

        recorder.slice()
    }

    override fun isMicPermissionGranted(): Boolean {
        if (!isInitialized()) {
            return false
        }
        return permissionChecker.isMicPermissionGranted()
    }

    /**
     * Uses 0 as the scene and routes through the scene overload, so it gets the same init gate.
     */
    override fun requestMicPermission(
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        requestMicPermission(0, curPage, callback)
    }

    override fun checkMicPermission(
        @PermissionScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Before init the method returns without invoking the callback, so a caller waiting on
        // that callback hears nothing.
        if (!isInitialized()) {
            return
        }
        permissionChecker.checkMicPermission(scene, curPage, callback)
    }

    override fun requestMicPermission(
        @PermissionScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Same gate as checkMicPermission: before init the callback is never invoked.
        if (!isInitialized()) {
            return
        }
        permissionChecker.requestMicPermission(scene, curPage, callback)
    }


}
