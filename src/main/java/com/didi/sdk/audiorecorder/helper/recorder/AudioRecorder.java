/*
 * Declares the recorder contract: lifecycle control (start, stop, cancel, release) and a query for
 * whether recording is in progress. It also declares the nested callback and listener types that
 * recorders and pipeline modules use to report levels, flags, status, errors, results and PCM
 * data.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

import com.didi.sdk.audiorecorder.model.RecordResult;

/**
 * 录音核心接口：统一录音主流程能力。
 */
public interface AudioRecorder {
    /**
     * 开始录音。
     */
    void start();

    /**
     * 停止录音。
     */
    void stop();

    /**
     * 取消录音。
     */
    void cancel();

    /**
     * 释放资源。
     */
    void release();

    boolean isRecording();

    /**
     * LevelCallback is also what AudioProcessModule.reportLevel calls with each level from a
     * pipeline module.
     */
    void setLevelCallback(LevelCallback cb);

    void setBooleanCallback(BooleanCallback cb);

    void setLifecycleListener(LifecycleListener lifecycleListener);

    /**
     * 音量变化回调。
     */
    interface LevelCallback {
        /**
         * 音量等级回调。
         *
         * @param level 音量等级
         */
        void onLevel(int level);
    }

    /**
     * A single boolean notification; AudioProcessModule exposes the registered instance to its
     * subclasses as booleanCallback.
     */
    interface BooleanCallback {
        void onFlag(boolean flag);
    }

    /**
     * 生命周期监听：开始/停止/完成/取消。
     */
    interface LifecycleListener {
        /**
         * 录音开始。
         */
        void onStart();

        /**
         * 录音结束。
         */
        void onStop();

        /**
         * 录音取消。
         */
        void onCancel();

        /**
         * 录音结束完成。
         */
        void onFinish();
    }

    /**
     * PCM 数据监听：回调当前音频块。
     */
    interface PcmStreamListener extends LifecycleListener {
        /**
         * PCM 数据回调。
         *
         * @param chunk  PCM 数据块
         * @param offset 起始偏移
         * @param size   数据长度
         */
        void onPcmChunk(byte[] chunk, int offset, int size);
    }

    interface StatusListener {

        void onStatusUpdate(String statusText);

        void onStatusClear(String statusText);

    }

    interface ValueListener {
        void onValue(int value);

    }

    /**
     * Keeps warnings separate from errors, each delivered as plain text.
     */
    interface ErrorListener {
        void onWarning(String message);

        void onError(String errorMessage);

    }

    /**
     * Two ways to deliver an outcome: a RecordResult object or a file path string.
     */
    interface ResultListener {
        void onResult(RecordResult result);

        void onResultFile(String filePath);

    }

    interface CompletionListener {
        void onComplete();
    }

    /**
     * 监听器注册入口。
     */
    interface ListenerRegistry {

        /**
         * Takes a PcmPipeline.Pcm16kSink, the same sink type that Pcm16kProvider binds to receive
         * 16k PCM feeds.
         */
        void setPcm16kSource(PcmPipeline.Pcm16kSink pcmSink);

        void setStatusListener(StatusListener statusListener);

        void setErrorListener(ErrorListener errorListener);

        void setValueListener(ValueListener valueListener);

    }

}
