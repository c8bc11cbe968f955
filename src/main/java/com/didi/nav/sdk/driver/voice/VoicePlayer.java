package com.didi.nav.sdk.driver.voice;

import android.util.Log;

import com.didi.nav.sdk.common.model.NavMessage;
import com.didi.nav.sdk.common.model.NavSpeech;
import com.didi.nav.sdk.common.tts.NavTtsPlayer;
import com.didi.sdk.keyreport.tts.TTSProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = TTSProvider.class)
public class VoicePlayer implements TTSProvider {
    @Override
    public void onPlayVoice(String voiceInfo) {
        NavTtsPlayer.play(voiceInfo);
        Log.i("TTSProviderImpl", "onPlayVoice " + voiceInfo);
    }

    /** Speaks a speech of the order's navigation. */
    public static void play(NavSpeech speech) {
        if (speech != null) {
            NavTtsPlayer.play(speech.getText());
        }
    }

    /** Speaks a message of the order's navigation. */
    public static void play(NavMessage message) {
        if (message != null) {
            NavTtsPlayer.play(message.getText());
        }
    }

    /** Stops the speech being spoken (the driver passed the crossing it was about). */
    public static void stop() {
        NavTtsPlayer.stop();
    }
}
