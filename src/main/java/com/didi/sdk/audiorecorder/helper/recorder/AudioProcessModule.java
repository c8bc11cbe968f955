/*
 * Base class for pipeline processing modules that wraps the subclass hooks doStart and doStop in
 * synchronized start and stop calls, so repeated calls are ignored. One started flag guards both
 * calls, and each state change is logged. Subclasses send volume levels through reportLevel to the
 * callback set via ListenerAware, and can read booleanCallback directly.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

import com.didi.sdk.audiorecorder.helper.recorder.modules.DefaultPcmRecorder;
import com.didi.sdk.audiorecorder.utils.RecordLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 处理模块基类：统一生命周期日志与状态管理。
 */
public abstract class AudioProcessModule implements PcmPipeline.ProcessModule, PcmPipeline.ListenerAware {

    private AudioRecorder.LevelCallback levelCallback;
    protected AudioRecorder.BooleanCallback booleanCallback;
    /**
     * Set only from the result of doStart and cleared in stop; it is read and written only inside
     * the synchronized methods.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private final String logTag = "AudioProcessModule(" + this + ") -> ";

    @Override
    public final synchronized void start() {
        RecordLogger.log(logTag + "start -> mIsStarted = " + started.get());
        if (!started.get()) {
            RecordLogger.log(logTag + "start -> performStart");
            // Runs only while not started; if doStart returns false the flag stays false, so a
            // later start() calls doStart again.
            boolean start = doStart();
            RecordLogger.log(logTag + "start -> performStart2");
            started.set(start);
            RecordLogger.log(logTag + "start -> mIsStarted = " + started.get());
        }
    }

    protected abstract boolean doStart();

    @Override
    public final synchronized void stop() {
        RecordLogger.log(logTag + "stop -> mIsStarted = " + started.get());
        if (started.get()) {
            // The flag is cleared before doStop runs, so doStop runs once per successful start
            // even if stop() is called repeatedly.
            started.set(false);
            RecordLogger.log(logTag + "stop -> mIsStarted = " + started.get());
            RecordLogger.log(logTag + "stop -> performStop");
            doStop();
            RecordLogger.log(logTag + "stop -> performStop2");
        }
    }

    protected abstract void doStop();

    @Override
    public final synchronized boolean isStarted() {
        boolean isStarted = started.get();
        if (DefaultPcmRecorder.DEBUG) {
            RecordLogger.log(logTag + "isStarted: " + isStarted);
        }
        return isStarted;
    }

    @Override
    public final void setLevelCallback(AudioRecorder.LevelCallback callback) {
        this.levelCallback = callback;
    }

    public final void setBooleanCallback(AudioRecorder.BooleanCallback callback) {
        this.booleanCallback = callback;
    }

    protected void reportLevel(int level) {
        // Copied to a local so the null check and the call use the same callback even if
        // setLevelCallback runs in between.
        AudioRecorder.LevelCallback cb = levelCallback;
        if (cb != null) {
            cb.onLevel(level);
        }
    }
}
