package com.didi.sdk.audiorecorder.utils;

import android.util.Log;

import com.didi.sdk.audiorecorder.AudioRecordBizService;

/** 录音 SDK 的日志：交给业务的 Logger2，未接入时打到 logcat */
public final class RecordLogger {
    private static volatile AudioRecordBizService.Logger2 sLogger;

    private RecordLogger() {
    }

    public static void setLogger(AudioRecordBizService.Logger2 logger) {
        sLogger = logger;
    }

    public static void log(String message) {
        AudioRecordBizService.Logger2 logger = sLogger;
        if (logger != null) {
            logger.info(message);
        } else {
            Log.i("AudioRecorder", message);
        }
    }

    public static void error(String message, Throwable throwable) {
        AudioRecordBizService.Logger2 logger = sLogger;
        if (logger != null) {
            logger.error(message, throwable);
        } else {
            Log.e("AudioRecorder", message, throwable);
        }
    }
}
