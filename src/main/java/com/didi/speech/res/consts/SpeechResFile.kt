/*
 * Names the root directory for speech resources as a single string constant.
 */
package com.didi.speech.res.consts

object SpeechResFile {
    const val RES_ROOT_DIR = "speech_res"
}
