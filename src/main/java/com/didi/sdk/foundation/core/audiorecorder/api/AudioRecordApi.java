package com.didi.sdk.foundation.core.audiorecorder.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** 录音服务入口：取 App 注册的 {@link AudioRecordServiceProvider} */
public final class AudioRecordApi {
    private static volatile AudioRecordServiceProvider sProvider;

    private AudioRecordApi() {
    }

    public static AudioRecordServiceProvider getInstance() {
        if (sProvider == null) {
            synchronized (AudioRecordApi.class) {
                if (sProvider == null) {
                    sProvider = ServiceLoader.load(AudioRecordServiceProvider.class).get();
                }
            }
        }
        return sProvider;
    }
}
