package com.didi.sdk.audiorecorder.net;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

/** 录音分片上传 */
public interface AudioUploader {
    void upload(String uploadUrl, Map<String, Object> params, UploadCallback callback);

    interface UploadCallback {
        void onResult(UploadResponse response);

        void onError();
    }
}
