package com.didi.sdk.foundation.tts.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi;
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The trip recorder announces a started recording; the text goes through TtsPlayer to the system TTS engine. */
@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    @After
    public void tearDown() {
        AudioRecordApi.getInstance().stopRecord();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theRecordingAnnouncementIsSpokenOnceTheEngineIsReady() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        AudioRecordApi.getInstance().startRecord();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowTextToSpeech engine = Shadow.extract(engineOf(TtsPlayer.class));
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(AudioRecorderController.TTS_RECORD_STARTED, engine.getLastSpokenText());
    }

    private static TextToSpeech engineOf(Class<?> player) throws ReflectiveOperationException {
        Field synthesizer = player.getDeclaredField("mSpeechEngine");
        synthesizer.setAccessible(true);
        Object engine = synthesizer.get(null);
        Field tts = engine.getClass().getDeclaredField("tts");
        tts.setAccessible(true);
        return (TextToSpeech) tts.get(engine);
    }
}
