package com.didi.security.diaudio;

/** The steps of the voiceprint check: face positioning, countdown before reading, reading (recording), after it. */
public enum AUDIO_PROCESS {
    FACE_DETECT,
    PRE_AUDIO,
    AUDIO,
    AFT_AUDIO
}
