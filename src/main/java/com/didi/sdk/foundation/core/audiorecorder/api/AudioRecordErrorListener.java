package com.didi.sdk.foundation.core.audiorecorder.api;

/** 录音出错 */
public interface AudioRecordErrorListener {
    void onRecordError(String message);
}
