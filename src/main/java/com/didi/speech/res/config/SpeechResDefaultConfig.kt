/*
 * Holds the reassignable fallback resource-list JSON used by the config lookup.
 */
package com.didi.speech.res.config

object SpeechResDefaultConfig {
    private const val DEFAULT_RES_LIST = "";

    var defaultResListConfig: String = DEFAULT_RES_LIST

}
