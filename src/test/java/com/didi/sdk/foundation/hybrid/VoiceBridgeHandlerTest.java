package com.didi.sdk.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.hybrid.customer.VoiceBridgeHandler;
import com.didi.sdk.foundation.hybrid.customer.VoiceEventSender;
import com.didi.sdk.foundation.hybrid.view.HybridFragment;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * A customer-service H5 page asks for voice while the trip is recorded: the trip recording pauses, the page's
 * message goes to the voice SDK and its answer back to the page; when the page resumes, recording goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceBridgeHandlerTest {
    private final AudioRecordServiceProvider recorder = AudioRecordApi.getInstance();

    @After
    public void tearDown() {
        recorder.stopRecord();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aVoiceMessagePausesTripRecordingAndResumeRestartsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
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
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridFragment page = (HybridFragment) HybridWebFactory.getWebFragment("https://kefu.example/voice");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) page).commitNow();
        recorder.startRecord();
        assertTrue(recorder.isRecording());
        VoiceBridgeHandler bridge = new VoiceBridgeHandler(new VoiceEventSender(page), activity);

        bridge.sendMessage(new JSONObject("{\"action\":\"startVoice\"}"));

        assertFalse("trip recording is paused", recorder.isRecording());
        waitFor(() -> shadowOf(page.getWebView()).getLastEvaluatedJavascript() != null);
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertNotNull(js);
        assertTrue(js, js.startsWith("window.didi.bridge._callback("));
        JSONObject answer = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("voiceLocalFinish", answer.getString("handlerName"));
        assertEquals("startVoice", new JSONObject(answer.getString("data")).getString("action"));

        bridge.resume();

        assertTrue("trip recording goes on", recorder.isRecording());
        bridge.release();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
