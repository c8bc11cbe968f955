package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.speech.res.store.AssistantRes;
import com.didi.speech.res.store.TTSRes;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A speech resource missing on disk is downloaded from the configured url and checked against its MD5. */
@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void configure(String resType, int version, String path, String md5) {
        String list = "[{\"resType\":\"" + resType + "\",\"version\":" + version + ",\"url\":\""
                + server.url(path) + "\",\"md5\":\"" + md5 + "\",\"mode\":2}]";
        Apollo.setToggle("Android_detect_res_download", true, Collections.singletonMap("resList", list));
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static boolean waitFor(File file) throws InterruptedException {
        for (int i = 0; i < 300 && !file.exists(); i++) {
            Thread.sleep(10);
        }
        return file.exists();
    }

    @Test
    public void anAbsentTtsModelIsDownloadedOnceAndThenServedFromDisk() throws Exception {
        byte[] model = "tts model v3".getBytes(StandardCharsets.UTF_8);
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(model)));
        configure("tts_new", 3, "/speech/tts_new.dat", md5(model));
        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());

        TTSRes res = SpeechResManager.Companion.getInstance().getTTSRes("tts_new", true);
        assertEquals("/speech/tts_new.dat", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertTrue(waitFor(new File(res.getPath())));
        assertTrue(res.getPath().endsWith("speech_res/tts_new/3/tts_new.dat"));

        TTSRes again = SpeechResManager.Companion.getInstance().getTTSRes("tts_new", true);
        assertEquals(res.getPath(), again.getPath());
        Thread.sleep(100);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aFileWithAnotherMd5IsDroppedAndNoDownloadWhenNotAsked() throws Exception {
        server.enqueue(new MockResponse().setBody("corrupted"));
        configure("assistant_wakeup", 1, "/speech/wakeup.bin", md5("expected".getBytes(StandardCharsets.UTF_8)));
        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());

        AssistantRes off = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_wakeup", false);
        assertEquals(0, server.getRequestCount());

        OmegaSDK.clearEvents();
        AssistantRes res = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_wakeup", true);
        server.takeRequest(5, TimeUnit.SECONDS);
        Event status = null;
        for (int i = 0; i < 300 && status == null; i++) {
            Thread.sleep(10);
            for (Event event : OmegaSDK.getEvents()) {
                if ("tech_speech_res_download_status".equals(event.getEventId())) {
                    status = event;
                }
            }
        }
        assertEquals(2, status.getAttr("download_status"));
        assertEquals("assistant_wakeup", status.getAttr("res_type"));
        assertFalse(new File(res.getPath()).exists());
        assertFalse(new File(res.getPath() + ".tmp").exists());
        assertEquals(off.getPath(), res.getPath());
    }
}
