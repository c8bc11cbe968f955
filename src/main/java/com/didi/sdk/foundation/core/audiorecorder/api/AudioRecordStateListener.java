package com.didi.sdk.foundation.core.audiorecorder.api;

/** 录音开始/结束 */
public interface AudioRecordStateListener {
    void onRecordStateChanged(boolean isRecording);
}
