/*
 * Package-private factory that chooses the PcmRecorder implementation.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

import com.didi.sdk.audiorecorder.AudioRecordContext;
import com.didi.sdk.audiorecorder.helper.recorder.modules.DefaultPcmRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

/**
 * PCM 录音器工厂。
 */
class PcmRecorderFactory {

    /**
     * Each call returns a new DefaultPcmRecorder, seen by callers only as a PcmRecorder.
     */
    PcmRecorder createRecorder(AudioRecordContext recordContext) {
        PcmRecorder pcmRecorder = new DefaultPcmRecorder();
        return pcmRecorder;
    }
}
