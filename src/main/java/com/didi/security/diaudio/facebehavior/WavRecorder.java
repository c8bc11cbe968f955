package com.didi.security.diaudio.facebehavior;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.dfbasesdk.thread.HandlerProvider;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Records the driver reading the text: 16 kHz mono PCM from the microphone into a WAV file, for the recording's
 * duration (or until stopped), measuring the loudness (dB) of each volume-check interval. The listener is told on
 * the main thread.
 */
public class WavRecorder {
    public static final int SAMPLE_RATE = 16000;
    /** The microphone could not be opened. */
    public static final int ERROR_INIT = 1;
    /** The microphone failed while reading. */
    public static final int ERROR_READ = 2;

    public interface RecorderListener {
        /** The recording is in the WAV file; audioTime its length (ms), decibels the loudness of each interval. */
        void onSuccess(String fileDir, int audioTime, ArrayList<Double> decibels);

        void onError(int errorCode, int traceId);

        /** The microphone stopped giving sound before the end: what was recorded is in the file. */
        void onFailure(String fileDir, int audioTime);
    }

    private final Context context;
    private final DiAudioGuideResult.Recording recording;
    private final RecorderListener listener;
    private volatile boolean stopped;
    private volatile boolean cancelled;
    private Thread thread;
    private int traceId;

    public WavRecorder(Context context, DiAudioGuideResult.Recording recording, RecorderListener listener) {
        this.context = context;
        this.recording = recording;
        this.listener = listener;
    }

    public synchronized void start() {
        release();
        stopped = false;
        cancelled = false;
        final int id = ++traceId;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(id);
            }
        }, "voiceprint-wav");
        thread.start();
    }

    /** Ends the recording: what was read so far is the result. */
    public void stop() {
        stopped = true;
    }

    /** Ends the recording and drops it: the listener is not told. */
    public void cancel() {
        cancelled = true;
        stopped = true;
    }

    public synchronized void release() {
        cancel();
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void record(final int id) {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        int interval = recording.recordingVolumeCheckInterval > 0 ? recording.recordingVolumeCheckInterval : 500;
        int chunk = SAMPLE_RATE * interval / 1000;
        long total = (long) SAMPLE_RATE * Math.max(1, recording.recordingDuration);
        AudioRecord audioRecord = null;
        File file = new File(context.getCacheDir(), "voiceprint_" + System.currentTimeMillis() + ".wav");
        final ArrayList<Double> decibels = new ArrayList<>();
        long samples = 0;
        boolean readFailed = false;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, chunk * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
        } catch (Throwable e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_INIT, id);
                }
            });
            return;
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            short[] buffer = new short[chunk];
            byte[] bytes = new byte[chunk * 2];
            while (!stopped && samples < total) {
                int want = (int) Math.min(chunk, total - samples);
                int n = audioRecord.read(buffer, 0, want);
                if (n < 0) {
                    readFailed = true;
                    break;
                }
                double sum = 0;
                for (int i = 0; i < n; i++) {
                    sum += (double) buffer[i] * buffer[i];
                    bytes[i * 2] = (byte) buffer[i];
                    bytes[i * 2 + 1] = (byte) (buffer[i] >> 8);
                }
                out.write(bytes, 0, n * 2);
                samples += n;
                if (n > 0) {
                    double rms = Math.sqrt(sum / n);
                    decibels.add(rms > 0 ? 20 * Math.log10(rms) : 0d);
                }
            }
            writeHeader(out, samples * 2);
        } catch (IOException e) {
            readFailed = true;
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
        if (cancelled) {
            file.delete();
            return;
        }
        final String path = file.getPath();
        final int audioTime = (int) (samples * 1000 / SAMPLE_RATE);
        final boolean failed = readFailed;
        post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (failed) {
                    listener.onFailure(path, audioTime);
                } else {
                    listener.onSuccess(path, audioTime, decibels);
                }
            }
        });
    }

    private static void writeHeader(RandomAccessFile out, long dataLength) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataLength));
    }

    private static void post(Runnable runnable) {
        HandlerProvider.getMainHandler().post(runnable);
    }
}
