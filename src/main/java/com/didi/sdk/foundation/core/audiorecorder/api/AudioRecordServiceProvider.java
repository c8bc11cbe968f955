package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

/** 录音服务：初始化、录音控制、分片上传、监听与麦克风权限 */
@ServiceInterface
public interface AudioRecordServiceProvider {
    void init(AudioRecordConfig recordConfig, AudioRecordServiceConfig serviceConfig);

    boolean isInitialized();

    boolean isRecording();

    void startRecord();

    void startRecord(long durationInMillis);

    void pauseRecord();

    void stopRecord();

    void registerRecordDurationListener(AudioRecordDurationListener listener);

    void unregisterRecordDurationListener(AudioRecordDurationListener listener);

    void registerRecordErrorListener(AudioRecordErrorListener listener);

    void unregisterRecordErrorListener(AudioRecordErrorListener listener);

    void registerRecordStateListener(AudioRecordStateListener listener);

    void unregisterRecordStateListener(AudioRecordStateListener listener);

    void registerRecordUploadListener(AudioRecordUploadListener listener);

    void unregisterRecordUploadListener(AudioRecordUploadListener listener);

    void resumeUploadTasks();

    void sliceAudioFile();

    boolean isMicPermissionGranted();

    void requestMicPermission(FragmentActivity curPage, MicPermissionCheckCallback callback);

    void checkMicPermission(@PermissionScene int scene, FragmentActivity curPage, MicPermissionCheckCallback callback);

    void requestMicPermission(@PermissionScene int scene, FragmentActivity curPage, MicPermissionCheckCallback callback);
}
