/*
 * Defines speech resource type strings and classifies any type string by its prefix alone.
 */
package com.didi.speech.res.consts

object SpeechResType {
    private const val RES_TTS_MODEL_PREFIX = "tts"
    private const val RES_ASSISTANT_PREFIX = "assistant"
    const val RES_TTS_MODEL_NEW = "tts_new"
    const val RES_TTS_MODEL_HTS  = "tts_hts"
    const val RES_ASSISTANT_WAKEUP = "assistant_wakeup"
    const val RES_ASSISTANT_WORD = "assistant_word"

    /**
     * Prefix match only: tts_new and tts_hts pass, but so would any string starting with tts.
     */
    fun isTTSRes(resType:String):Boolean {
        return resType.startsWith(RES_TTS_MODEL_PREFIX)
    }

    fun isAssistantRes(resType:String):Boolean {
        return resType.startsWith(RES_ASSISTANT_PREFIX)
    }
}
