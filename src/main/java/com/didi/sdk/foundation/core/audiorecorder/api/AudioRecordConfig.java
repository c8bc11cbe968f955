package com.didi.sdk.foundation.core.audiorecorder.api;

import java.io.File;

/**
 * 录音配置：缓存目录、场景、来源、设备，以及上传地址与业务标识。
 */
public interface AudioRecordConfig {
    File getCacheDir();

    int getSceneType();

    String getSceneName();

    int getSourceId();

    long getTimestamp();

    String getDeviceId();

    String getRecordScene();

    String getBusinessTag();

    String getUploadUrl();

    String getKeyName();

    String getEnvName();

    boolean isSceneDisabled();
}
