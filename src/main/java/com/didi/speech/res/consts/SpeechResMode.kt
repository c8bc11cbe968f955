/*
 * Defines three integer mode codes, 0, 1 and 2, for speech resources.
 */
package com.didi.speech.res.consts

object SpeechResMode {
    const val MODE_DEFAULT = 0
    const val MODE_LAUNCH = 1
    const val MODE_LAZY = 2
}
