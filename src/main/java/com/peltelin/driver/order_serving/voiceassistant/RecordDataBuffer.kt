/*
 * Queues PCM frames pushed through the Pcm16k consumer callback and hands them out one at a time
 * to a polling reader. start clears the queue and registers as a consumer, then feeds append and
 * frame polls, until stop unregisters and clears again. The atomic flag makes repeated start or
 * stop calls return early.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.audiorecorder.helper.recorder.Supporter
import com.didi.sdk.business.api.AppLogger
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

                                  class RecordDataBuffer private constructor() : Supporter.Pcm16kConsumer {

    private val cache = LinkedBlockingDeque<ByteArray>()
    private val startedFlag = AtomicBoolean(false)

    val frame: ByteArray?
        get() {
            if (startedFlag.get()) {
                try {
                    // Blocks the caller for up to one second waiting for a frame, and returns null
                    // on timeout or interruption, as it does when not started.
                    return cache.poll(1000, TimeUnit.MILLISECONDS)
                } catch (e: Exception) {
                    return null
                }

            } else {
                return null
            }
        }

    override fun onPcm16kFeed(bytes: ByteArray, length: Int) {
        // The deque has no capacity limit, so add neither blocks nor fails here, and frames build
        // up until frame polls them.
        cache.add(bytes)
    }

    override fun setPcm16kProvider(pcm16kProvider: Supporter.Pcm16kProvider) {
        // Frames arrive through onPcm16kFeed; the provider is not kept.
    }

    fun start() {
        if (startedFlag.get()) {
            return
        }
        // Clearing before registering drops frames left from an earlier session.
        cache.clear()
        AppLogger.getInstance().info(VoiceAssistantHelper.TAG, "DefaultAudioSource -> RecordDataBuffer start")
        startedFlag.set(true)
        AudioRecordManager.getInstance().registerPcm16kConsumer(this)
    }

    fun stop() {
        if (!startedFlag.get()) {
            return
        }
        AppLogger.getInstance().info(VoiceAssistantHelper.TAG, "DefaultAudioSource -> RecordDataBuffer stop")
        startedFlag.set(false)
        AudioRecordManager.getInstance().unregisterPcm16kConsumer(this)
        cache.clear()
    }

    companion object {
        
        fun create(): RecordDataBuffer? {
            return if (AudioRecordManager.getInstance().isAvailable) {
                RecordDataBuffer()
            } else {
                null
            }
        }
    }

}
