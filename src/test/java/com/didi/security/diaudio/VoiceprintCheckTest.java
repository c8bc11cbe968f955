package com.didi.security.diaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.security.onesdk.OneSdkAudioManager;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The voiceprint check: the guide comes from the gateway, the driver starts, the face is found, the driver reads the
 * text aloud (the microphone gives a loud tone), the recording is sent to the compare path and its answer reaches
 * the caller. The native face detector can't run here: its answer for a frame is handed to the detection.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceprintCheckTest {
    private static final String GUIDE = "{\"apiCode\":200,\"data\":{\"code\":100000,\"message\":\"ok\","
            + "\"steady\":{\"isUpload\":\"0\",\"isFaceBehaviorData\":\"0\"},"
            + "\"guideRecording\":{\"recordingGuideType\":\"1\",\"recordingFaceCheckInterval\":500,"
            + "\"recordingFaceDetectionDuration\":1,\"recordingVolumeCheckInterval\":500,"
            + "\"recordingVolumeCheckDecibel\":40,\"recordingVolumeCheckProportion\":50,\"recordingDuration\":2,"
            + "\"recordingTimeout\":60,\"recordingCopyWriting\":\"我是司机 0517\"},"
            + "\"guideAgreement\":{\"agreementH5\":\"https://h5.example/agreement\",\"agreementTitle\":\"声纹协议\","
            + "\"defaultChecked\":true},"
            + "\"guideCopyWriting\":{\"title1\":\"声纹采集\",\"image2\":\"\",\"image3\":\"\",\"image4\":\"\"},"
            + "\"guideViewColor\":{\"themeColor\":\"#FF7E33\",\"gradientStartColor\":\"#FF5303\","
            + "\"gradientEndColor\":\"#FF9143\"}}}";

    private final MockWebServer server = new MockWebServer();
    private final List<CollectResult> results = new ArrayList<>();
    private final List<RecordedRequest> compares = new CopyOnWriteArrayList<>();
    private volatile String compareReply;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("verification_voiceprint_guide")) {
                    return new MockResponse().setBody(GUIDE);
                }
                if (path.contains("verification_voiceprint_compare")) {
                    compares.add(request);
                    return new MockResponse().setBody(compareReply);
                }
                return new MockResponse().setBody("{\"apiCode\":200,\"data\":{\"code\":100000}}");
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        OneSdkManager.init(app);
        OneSdkManager.setBaseUrl(server.url("/").toString());
        OneSdkManager.setToastDisabled(true);
        OneSdkManager.setBizListener((event, detail) -> { });
        OneSdkManager.setResultCallback(results::add);
        // the driver reads aloud: a 440 Hz tone at a quarter of full scale
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++, sample++) {
                    audioData[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0));
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        ShadowAudioRecord.clearSource();
        OneSdkManager.setResultCallback(null);
        OneSdkManager.setBizListener(null);
        OneSdkManager.setSdkParam(null);
        OneSdkManager.setBaseUrl(null);
        OneSdkManager.uploading.set(false);
        OneSdkManager.pendingCallbacks.clear();
        server.shutdown();
    }

    /** Runs the check until the compare path has answered the recording. */
    private DiAudioVoiceprintGuidePresenter recordAndCompare() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_AUDIO;
        param.bizCode = 80010;
        param.oneId = "one-7";
        param.token = "tk-7";
        DiAudioVoiceprintGuidePresenter presenter = new DiAudioVoiceprintGuidePresenter(param);

        presenter.start(page);
        assertTrue(OneSdkAudioManager.isAudioRecording());
        Button start = waitFor(() -> findButton(page.getWindow().getDecorView(), "开始录制"));
        start.performClick();
        assertNotNull(presenter.audioController);

        // the detector finds a good face
        byte[] frame = new byte[64 * 48 * 3 / 2];
        Arrays.fill(frame, (byte) 0x60);
        DetectResultBean bean = new DetectResultBean();
        bean.diFaceResultBean = new DiFaceResultBean();
        bean.diFaceResultBean.face_flag = -1;
        bean.diFaceResultBean.quality_score = 0.9;
        presenter.audioController.onFrame(bean, frame, 64, 48);
        assertEquals(AUDIO_PROCESS.PRE_AUDIO, presenter.audioController.getProcessState());

        // the countdown of three seconds runs; then the two seconds of audio are read (the clock stands: the
        // reading's timer waits for the microphone) and the video of the step ends after its five seconds
        waitFor(() -> presenter.audioController.getProcessState() != AUDIO_PROCESS.PRE_AUDIO ? Boolean.TRUE : null);
        waitFor(false, () -> presenter.audioController.getProcessState() == AUDIO_PROCESS.AFT_AUDIO
                ? Boolean.TRUE : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> compares.isEmpty() ? null : Boolean.TRUE);
        return presenter;
    }

    @Test
    public void theRecordingIsComparedAndThePassReachesTheCaller() throws Exception {
        compareReply = "{\"apiCode\":200,\"data\":{\"code\":100000,\"message\":\"matched\",\"score\":0.93}}";

        recordAndCompare();
        waitFor(() -> results.isEmpty() ? null : Boolean.TRUE);

        String body = new String(compares.get(0).getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String field : new String[]{"oneId", "token", "bizCode", "audio1", "video1", "bestImg1", "markImg",
                "dataJson"}) {
            assertTrue(field, body.contains("name=\"" + field + "\""));
        }
        // the audio part holds the two seconds of 16 kHz 16-bit sound (encrypted)
        String audio = body.substring(body.indexOf("name=\"audio1\""));
        audio = audio.substring(audio.indexOf("\r\n\r\n") + 4, audio.indexOf("\r\n--"));
        assertTrue(audio.length() > 2 * 16000 * 2);

        CollectResult result = results.get(0);
        assertEquals(ResultCode.AUTHENTICATION_TYPE.code, result.code);
        assertEquals(0.93, result.data.getDouble("score"), 0.001);
        assertEquals("one-7", result.oneId);
        assertFalse(OneSdkAudioManager.isAudioRecording());
    }

    @Test
    public void aRefusedVoiceprintIsShownAndLeavingEndsTheCheckWithTheServersCode() throws Exception {
        compareReply = "{\"apiCode\":200,\"data\":{\"code\":100301,\"message\":\"声纹不一致\"}}";

        recordAndCompare();
        AlertDialog dialog = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() ? latest : null;
        });
        assertEquals("声纹不一致", shadowOf(dialog).getMessage().toString());
        assertTrue(results.isEmpty());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(100301, results.get(0).code);
        assertEquals("声纹不一致", results.get(0).msg);
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    interface Probe<T> {
        T get();
    }

    private static <T> T waitFor(Probe<T> probe) throws InterruptedException {
        return waitFor(true, probe);
    }

    /**
     * Runs the main looper, its clock going on with the real one (or standing), until the probe gives a value
     * (network and recorder threads answer meanwhile).
     */
    private static <T> T waitFor(boolean clockRuns, Probe<T> probe) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
        while (System.currentTimeMillis() < end) {
            if (clockRuns) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
