/* Stand-in for the DiDi speech (ASR) client (outside SDK, a speech engine and its server): takes a recognition
 * session and the 16 kHz PCM frames sent to it; without the engine it recognizes nothing, it keeps the audio of the
 * current session. */
package com.xiaoju.didispeech.client;

import android.content.Context;

import java.io.ByteArrayOutputStream;

public final class DriverSpeechServer {
    private static DriverSpeechServer instance;

    public interface ResultListener {
        void onResult(String processId, String text);
    }

    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private ResultListener resultListener;
    private String processId;

    private DriverSpeechServer() {
    }

    public static synchronized DriverSpeechServer getInstance(Context context) {
        if (instance == null) {
            instance = new DriverSpeechServer();
        }
        return instance;
    }

    public synchronized void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public synchronized void startRecognize(String processId, int recognizeTime, java.util.List<String> hotWords) {
        this.processId = processId;
        pcm.reset();
    }

    public synchronized void stopRecognize() {
        processId = null;
    }

    public synchronized void sendPcmData(byte[] data, int length) {
        if (processId == null) {
            return;
        }
        pcm.write(data, 0, length);
    }

    /** The audio the current (or last) session received. */
    public synchronized byte[] getReceivedPcm() {
        return pcm.toByteArray();
    }
}
