package com.didi.sdk.audiorecorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.net.AudioUploader;

/**
 * 接入录音 SDK 的业务：提供录音的上下文、缓存目录、场景与上传信息，以及日志和上传实现。
 * 业务实现以 @ImplementationProvider 注册，{@link AudioRecordManager} 选用支持的一个。
 */
public interface AudioRecordBizService {
    boolean isSupported();

    boolean isAudioRecordEnabled();

    Context getContext();

    String getCacheDirPath();

    int getSceneType();

    int getSourceId();

    long getTimestamp();

    String getDeviceId();

    int getTimezoneOffset();

    String getRecordScene();

    String getBusinessTag();

    String getRecordPurpose();

    String getOptionalTag();

    boolean isTestMode();

    String getUploadUrl();

    String getExtraInfo();

    int getPriority();

    String getKeyName();

    String getEnvName();

    Logger2 getLogger();

    String getSceneName();

    AudioUploader getUploader();

    interface Logger2 {
        void info(String message);

        void error(String message, Throwable throwable);
    }
}
