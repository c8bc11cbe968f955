/*
 * Streams microphone audio to the speech server in a background loop. One IO coroutine creates an
 * audio source, waiting until the recorder is available. It then polls the source for PCM frames
 * and passes each frame to DriverSpeechServer.sendPcmData. Null frames use up a retry budget, and
 * when it runs out the source is rebuilt. The loop stops when stopDataSrc clears the source or
 * onDestroyTask cancels the scope.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppLogger
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.xiaoju.didispeech.client.DriverSpeechServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class PcmSendTask {

    /**
     * Non-null while a source is running, and the send loop ends once stopDataSrc sets it back to
     * null.
     */
    private var mVoiceDataSrc: IVoiceDataSource? = null
    private var mSendJob: Job? = null
    /**
     * Counts null frames since the last startDataSrc, and a good frame does not reset it, so nulls
     * need not come in a row.
     */
    private var mRetryCount = 0
    private val MAX_RETRY_COUNT = 100

    private val mCoroutineScope = CoroutineScope(Dispatchers.IO)

    @Synchronized
    fun startSendData() {
        // Returns early while a source exists or an earlier job is still active, so only one send
        // loop runs.
        if (mVoiceDataSrc != null || mSendJob?.isActive == true) {
            return
        }
        AppLogger.getInstance().info(
            "VoiceAssistantHelper -> ", "PcmSendTask -> startSendData"
        )
        mSendJob = mCoroutineScope.launch {
            startDataSrc()
            while (isActive && mVoiceDataSrc != null) {
                val pcmData = mVoiceDataSrc?.fetchPcm16kVoiceFrame()
                if (pcmData == null) {
                    // Keep polling for a frame; restart the source once the retries are used up
                    if (mRetryCount < MAX_RETRY_COUNT) {
                        mRetryCount++
                    } else {
                        // Example: the count reaches 100 after 100 null frames, so the 101st null
                        // frame rebuilds the source and the count starts again at 0.
                        startDataSrc()
                    }
                    continue
                }
                // A failed send is printed and skipped, so one bad frame does not end the loop.
                try {
                    DriverSpeechServer.getInstance(
                        ActivityTracker.getInstance().getContext()
                    ).sendPcmData(pcmData, pcmData.size)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            stopDataSrc()
        }
    }

    private fun startDataSrc() {
        AppLogger.getInstance().info(
            "VoiceAssistantHelper -> ", "PcmSendTask -> startDataSrc"
        )
        // Releases any old source before a replacement is created.
        stopDataSrc()
        // Wait until the recorder is available before creating the audio source
        while (mCoroutineScope.isActive && mVoiceDataSrc == null) {
            // This wait runs without delay and ends only when a source is created or the scope is
            // cancelled.
            if (AudioRecordManager.getInstance().isAvailable()) {
                mVoiceDataSrc = VoiceAssistantHelper.createAudioSource()
            }
        }
        mVoiceDataSrc?.start()
        mRetryCount = 0
    }

    fun stopDataSrc() {
        AppLogger.getInstance().info(
            "VoiceAssistantHelper -> ", "PcmSendTask -> stopDataSrc"
        )
        mVoiceDataSrc?.stop()
        mVoiceDataSrc = null
    }

    fun onDestroyTask() {
        AppLogger.getInstance().info(
            "VoiceAssistantHelper -> ", "PcmSendTask -> onDestroyTask"
        )
        stopDataSrc()
        // Cancelling the scope ends the send job and the recorder wait, and later startSendData
        // calls launch into a cancelled scope, so the loop does not run again.
        mCoroutineScope.cancel()
    }
}
