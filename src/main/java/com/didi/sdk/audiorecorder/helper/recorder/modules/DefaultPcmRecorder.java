package com.didi.sdk.audiorecorder.helper.recorder.modules;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.sdk.audiorecorder.AudioRecordContext;
import com.didi.sdk.audiorecorder.helper.recorder.AudioProcessModule;
import com.didi.sdk.audiorecorder.helper.recorder.PcmPipeline;
import com.didi.sdk.audiorecorder.utils.RecordLogger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 用系统 AudioRecord 采集 16k 单声道 16 位 PCM，在采集线程上把每帧交给消费者，并回调音量等级。
 */
public class DefaultPcmRecorder extends AudioProcessModule implements PcmRecorder {
    public static final boolean DEBUG = false;

    private final Set<PcmPipeline.PcmFrameConsumer> consumers = new CopyOnWriteArraySet<>();
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean running;

    @Override
    public void bind(PcmPipeline.PcmFrameConsumer consumer) {
        consumers.add(consumer);
    }

    @Override
    public void unbind(PcmPipeline.PcmFrameConsumer consumer) {
        consumers.remove(consumer);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected boolean doStart() {
        int sampleRate = AudioRecordContext.SAMPLE_RATE;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minSize, sampleRate / 10 * 2);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                RecordLogger.log("DefaultPcmRecorder -> AudioRecord not initialized");
                releaseRecord();
                return false;
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            RecordLogger.error("DefaultPcmRecorder -> start failed", e);
            releaseRecord();
            return false;
        }
        running = true;
        final AudioRecord record = audioRecord;
        final byte[] buffer = new byte[sampleRate / 10 * 2];
        thread = new Thread(() -> {
            while (running) {
                int read = record.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    if (read < 0) {
                        RecordLogger.log("DefaultPcmRecorder -> read error " + read);
                        break;
                    }
                    continue;
                }
                for (PcmPipeline.PcmFrameConsumer consumer : consumers) {
                    consumer.onFrame(buffer, read);
                }
                reportLevel(level(buffer, read));
            }
        }, "DefaultPcmRecorder");
        thread.start();
        return true;
    }

    @Override
    protected void doStop() {
        running = false;
        Thread t = thread;
        thread = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        releaseRecord();
    }

    private void releaseRecord() {
        if (audioRecord != null) {
            try {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    /** 音量等级 0..10：按帧的平均振幅 */
    private static int level(byte[] buffer, int size) {
        long sum = 0;
        int samples = size / 2;
        for (int i = 0; i + 1 < size; i += 2) {
            sum += Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
        }
        return samples == 0 ? 0 : (int) Math.min(10, sum / samples * 10 / Short.MAX_VALUE);
    }
}
