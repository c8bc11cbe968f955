package com.didi.sdk.foundation.core.audiorecorder.api;

/** 录音时长：每个分片结束时回调本次录音累计时长（毫秒） */
public interface AudioRecordDurationListener {
    void onRecordDuration(long durationInMillis);
}
