package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi;
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper;
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback;
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask;
import com.xiaoju.didispeech.client.DriverSpeechServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** The in-trip voice assistant streams the microphone's 16 kHz PCM frames to the speech recognizer. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {

    @After
    public void tearDown() {
        AudioRecordApi.getInstance().stopRecord();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recognitionReceivesTheMicrophoneFramesUntilCancelled() throws Exception {
        // a microphone that delivers the bytes 1..100 repeated, 20 ms per read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i % 100 + 1);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordApi.getInstance().startRecord();
        assertTrue(AudioRecordApi.getInstance().isRecording());

        List<String> cancelled = new ArrayList<>();
        IAssistantRecognizeTask task = VoiceAssistantHelper.INSTANCE.createAssistantRecognizeTask(new IAssistantRecognizeCallback() {
            @Override
            public void onRecognizeResult(String processId, String text) {
            }

            @Override
            public void onRecognizeCancel(String processId) {
                cancelled.add(processId);
            }
        });
        VoiceAssistantHelper.INSTANCE.performStartAsr(task, 1L, "p-1", 0, 10, 3, null);
        DriverSpeechServer asr = DriverSpeechServer.getInstance(ActivityTracker.getInstance().getContext());
        for (int i = 0; i < 100 && asr.getReceivedPcm().length < 3200; i++) {
            Thread.sleep(20);
        }
        byte[] pcm = asr.getReceivedPcm();
        assertTrue("received " + pcm.length, pcm.length >= 3200);
        assertEquals(1, pcm[0]);
        assertEquals(100, pcm[99]);

        VoiceAssistantHelper.INSTANCE.performCancelTask(task, true);
        assertEquals("p-1", cancelled.get(0));
        Thread.sleep(100);
        int after = asr.getReceivedPcm().length;
        Thread.sleep(200);
        assertEquals(after, asr.getReceivedPcm().length);
        VoiceAssistantHelper.INSTANCE.performRelease(task);
    }
}
