/*
 * Frame source that PcmSendTask starts, polls for possibly null frames, and then stops.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IVoiceDataSource {

    fun start()

    fun stop()

    fun fetchPcm16kVoiceFrame(): ByteArray?
}
