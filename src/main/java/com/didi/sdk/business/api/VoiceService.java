package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;

import com.peltelin.driver.app.DriverAppHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaks short prompts with the device's text-to-speech engine. A prompt of high priority cuts off what is
 * being said; others queue. Texts sent before the engine is ready are spoken once it is.
 */
public final class VoiceService {
    private static final VoiceService sInstance = new VoiceService();

    private TextToSpeech tts;
    private boolean ready;
    private final List<Object[]> waiting = new ArrayList<>();

    private VoiceService() {
    }

    public static VoiceService getInstance() {
        return sInstance;
    }

    /** The priority code for a server voice type: type 1 is urgent, others normal. */
    public int code(int voiceType) {
        return voiceType == 1 ? TTServiceProvider.PRIORITY_HIGH : TTServiceProvider.PRIORITY_NORMAL;
    }

    public synchronized void send(String text, int code) {
        if (tts == null) {
            tts = new TextToSpeech(DriverAppHolder.getContext(), status -> onEngineReady(status == TextToSpeech.SUCCESS));
        }
        if (!ready) {
            waiting.add(new Object[]{text, code});
            return;
        }
        speak(text, code);
    }

    private synchronized void onEngineReady(boolean success) {
        ready = success;
        if (!success) {
            tts = null;
        } else {
            for (Object[] item : waiting) {
                speak((String) item[0], (Integer) item[1]);
            }
        }
        waiting.clear();
    }

    private void speak(String text, int code) {
        int mode = code >= TTServiceProvider.PRIORITY_HIGH ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
        tts.speak(text, mode, null, String.valueOf(text.hashCode()));
    }
}
