package com.didi.nav.sdk.common.tts;

import android.text.TextUtils;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Speaks the navigation's voice texts through the app's TTS engine, each as a task of its own.
 */
public final class NavTtsPlayer {

    private static final String TAG = "NavTtsPlayer";
    /** Navigation tasks count from here, apart from the ids of the app's other TTS callers. */
    private static final AtomicInteger TASK_IDS = new AtomicInteger(1 << 20);

    private NavTtsPlayer() {
    }

    public static void play(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int taskId = TASK_IDS.incrementAndGet();
        boolean started = TtsPlayer.INSTANCE.play(text, taskId, new TtsPlayer.Listener() {
            @Override
            public void onNewSegmentComplete(int id) {
                NavLog.log(TAG, "tts complete, task " + id);
            }

            @Override
            public void onSegmentError(int id) {
                NavLog.log(TAG, "tts not played, task " + id);
            }

            @Override
            public void onTTSPlayerError(int id) {
                NavLog.log(TAG, "tts engine error, task " + id);
            }
        });
        NavLog.log(TAG, "play task " + taskId + " started:" + started + ", text:" + text);
    }
}
