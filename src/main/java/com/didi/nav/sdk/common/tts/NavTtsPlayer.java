package com.didi.nav.sdk.common.tts;

import android.text.TextUtils;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Speaks the navigation's texts through the app's TTS engine ({@link TtsPlayer}, set up by the app at start).
 */
public class NavTtsPlayer {
    private static final String TAG = "NavTtsPlayer";
    private static final AtomicInteger TASK_IDS = new AtomicInteger(100000);
    private static volatile int lastTaskId;

    public static boolean play(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        lastTaskId = TASK_IDS.incrementAndGet();
        return TtsPlayer.INSTANCE.play(text, lastTaskId, new TtsPlayer.Listener() {
            @Override
            public void onNewSegmentComplete(int id) {
                NavLog.d(TAG, "tts " + id + " done");
            }

            @Override
            public void onSegmentError(int id) {
                NavLog.w(TAG, "tts " + id + " segment error");
            }

            @Override
            public void onTTSPlayerError(int id) {
                NavLog.w(TAG, "tts " + id + " player error");
            }
        });
    }

    /** Stops the text last handed to the engine. */
    public static void stop() {
        if (lastTaskId != 0) {
            TtsPlayer.INSTANCE.cancel(lastTaskId);
        }
    }
}
