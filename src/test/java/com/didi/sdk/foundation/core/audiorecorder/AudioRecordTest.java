package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;
import com.didi.sdk.foundation.core.audiorecorder.api.PermissionScene;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.permission.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

/** The app's start sets up the trip recorder: audio from the microphone is sliced into WAV files and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> uploaded = new CopyOnWriteArrayList<>();
    private final List<String> failed = new CopyOnWriteArrayList<>();
    private AudioRecordServiceProvider recorder;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
        // a microphone that delivers a tone, 20 ms per read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i % 2 == 0 ? 0 : (i % 16) * 8);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        recorder = AudioRecordApi.getInstance();
        recorder.registerRecordUploadListener(new AudioRecordUploadListener() {
            @Override
            public void onUploadSuccess(String filePath) {
                uploaded.add(filePath);
            }

            @Override
            public void onUploadFailed(String filePath) {
                failed.add(filePath);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        recorder.stopRecord();
        ShadowAudioRecord.clearSource();
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void aRecordingIsSlicedAndEachSliceIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        assertTrue(recorder.isInitialized());

        recorder.startRecord();
        assertTrue(recorder.isRecording());
        Thread.sleep(200);
        recorder.sliceAudioFile();

        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(first);
        assertEquals("POST", first.getMethod());
        assertTrue(first.getPath(), first.getPath().endsWith("/dRecord/uploadAudio"));
        String body = first.getBody().readUtf8();
        assertTrue(body.contains("name=\"audio_file\"; filename=\"record_"));
        assertTrue(body.contains("RIFF"));
        assertTrue(body.contains("WAVEfmt "));
        assertTrue(body.contains("record_in_trip"));
        assertTrue(body.contains("kf_hh_mixing"));
        waitForMainLooper(() -> uploaded.size() == 1);
        assertEquals(1, uploaded.size());
        assertFalse("an uploaded slice is deleted", new File(uploaded.get(0)).exists());
        assertTrue("recording goes on after a slice", recorder.isRecording());

        recorder.stopRecord();
        assertFalse(recorder.isRecording());
        assertNotNull("the last slice is uploaded on stop", server.takeRequest(5, TimeUnit.SECONDS));
        waitForMainLooper(() -> uploaded.size() == 2);
        assertEquals(2, uploaded.size());
    }

    @Test
    public void aFailedUploadKeepsTheSliceAndResumeSendsItAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        server.enqueue(new MockResponse().setResponseCode(502));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));

        recorder.startRecord();
        Thread.sleep(100);
        recorder.stopRecord();
        server.takeRequest(5, TimeUnit.SECONDS);
        waitForMainLooper(() -> failed.size() == 1);
        assertEquals(1, failed.size());
        assertTrue("a slice whose upload failed stays for a retry", new File(failed.get(0)).exists());

        recorder.resumeUploadTasks();
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        waitForMainLooper(() -> uploaded.contains(failed.get(0)));
        assertFalse(new File(failed.get(0)).exists());
    }

    @Test
    public void withoutTheMicrophonePermissionNothingIsRecorded() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);

        recorder.startRecord();

        assertFalse(recorder.isMicPermissionGranted());
        assertFalse(recorder.isRecording());
    }

    @Test
    public void aDeniedMicrophoneShowsItsExplanationThenTheTripDialog() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        List<String> results = new ArrayList<>();
        MicPermissionCheckCallback callback = new MicPermissionCheckCallback() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied() {
                results.add("denied");
            }
        };

        recorder.requestMicPermission(PermissionScene.TRIP_CHECK, activity, callback);

        TextView content = activity.getWindow().getDecorView().findViewById(R.id.permissionTipsContentView);
        assertEquals(activity.getString(R.string.kf_mic_permission_tips_window_content), content.getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getWindow().getDecorView().findViewById(R.id.permissionTips));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AudioRecorderInitHelper.PermissionDialog.TAG);
        assertEquals(activity.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check),
                dialog.requireArguments().getString(AudioRecorderInitHelper.PermissionDialog.KEY_CONTENT));
        assertEquals("[denied]", results.toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        recorder.requestMicPermission(PermissionScene.TRIP_CHECK, activity, callback);
        assertEquals("[denied, granted]", results.toString());
        controller.pause().stop().destroy();
    }

    static void waitForMainLooper(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
