package com.didi.sdk.foundation.hybrid;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the hybrid pages need from other modules: the trip audio recording (AudioRecordApi), which a voice page
 * pauses while it uses the microphone and resumes afterwards.
 */
public final class HybridSpiDepsApi {
    private static final Map<AudioRecordListener, AudioRecordStateListener> LISTENERS = new ConcurrentHashMap<>();

    private HybridSpiDepsApi() {
    }

    /** Trip recording state, as the hybrid page sees it. */
    public interface AudioRecordListener {
        void onAudioRecordStart();

        void onAudioRecordPause();

        void onAudioRecordResume();

        void onAudioRecordStop();
    }

    private static AudioRecordServiceProvider recorder() {
        return AudioRecordApi.getInstance();
    }

    public static boolean isAudioRecording() {
        AudioRecordServiceProvider recorder = recorder();
        return recorder != null && recorder.isRecording();
    }

    public static void pauseAudioRecord() {
        AudioRecordServiceProvider recorder = recorder();
        if (recorder != null) {
            recorder.pauseRecord();
        }
    }

    public static void resumeAudioRecord() {
        AudioRecordServiceProvider recorder = recorder();
        if (recorder != null) {
            recorder.startRecord();
        }
    }

    public static void registerAudioRecordListener(final AudioRecordListener listener) {
        AudioRecordServiceProvider recorder = recorder();
        if (recorder == null || listener == null || LISTENERS.containsKey(listener)) {
            return;
        }
        AudioRecordStateListener stateListener = new AudioRecordStateListener() {
            @Override
            public void onRecordStateChanged(boolean isRecording) {
                if (isRecording) {
                    listener.onAudioRecordStart();
                } else {
                    listener.onAudioRecordStop();
                }
            }
        };
        LISTENERS.put(listener, stateListener);
        recorder.registerRecordStateListener(stateListener);
    }

    public static void unregisterAudioRecordListener(AudioRecordListener listener) {
        AudioRecordStateListener stateListener = listener == null ? null : LISTENERS.remove(listener);
        AudioRecordServiceProvider recorder = recorder();
        if (stateListener != null && recorder != null) {
            recorder.unregisterRecordStateListener(stateListener);
        }
    }
}
