/*
 * Wraps a RecordDataBuffer as an IVoiceDataSource, passing start, stop and frame fetches straight
 * to it.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

                                  class DefaultAudioSource private constructor() : IVoiceDataSource {

    private var voiceBuffer: RecordDataBuffer? = null

    override fun start() {
        voiceBuffer?.start()
    }

    override fun stop() {
        voiceBuffer?.stop()
    }

    override fun fetchPcm16kVoiceFrame(): ByteArray? {
        return voiceBuffer?.frame
    }

    companion object {
        
        /**
         * Returns null when RecordDataBuffer.create yields null, so a source exists only when
         * recording is available.
         */
        fun create(): DefaultAudioSource? {
            return RecordDataBuffer.create()?.let {
                DefaultAudioSource().apply {
                    voiceBuffer = it
                }
            }
        }
    }
}
