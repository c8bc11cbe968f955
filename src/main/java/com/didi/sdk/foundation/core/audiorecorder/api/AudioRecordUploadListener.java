package com.didi.sdk.foundation.core.audiorecorder.api;

/** 录音分片的上传结果 */
public interface AudioRecordUploadListener {
    void onUploadSuccess(String filePath);

    void onUploadFailed(String filePath);
}
