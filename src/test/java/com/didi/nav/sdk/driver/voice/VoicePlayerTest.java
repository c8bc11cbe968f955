package com.didi.nav.sdk.driver.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.keyreport.tts.TTSProvider;
import com.didichuxing.foundation.spi.ProviderLoader;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The report SDK's TTS provider is found through the SPI loader and speaks through the app's TTS engine. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        setEngine(null);
    }

    @After
    public void tearDown() throws Exception {
        setEngine(null);
    }

    @Test
    public void providerFoundThroughSpiSpeaksTheTextWithTheAppsTts() {
        TTSProvider provider = ProviderLoader.load(TTSProvider.class).get();
        assertTrue(provider instanceof VoicePlayer);

        provider.onPlayVoice("前方路口右转");
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("前方路口右转", tts.getLastSpokenText());
    }

    private static void setEngine(Object engine) throws Exception {
        Field field = TtsPlayer.class.getDeclaredField("mSpeechEngine");
        field.setAccessible(true);
        field.set(TtsPlayer.INSTANCE, engine);
    }
}
