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

    public static boolean play(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return TtsPlayer.INSTANCE.play(text, TASK_IDS.incrementAndGet(), new TtsPlayer.Listener() {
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
}
