package com.didi.safety.onesdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.security.onesdk.OneSdkAudioManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a collection's end reaches the business: biometric fallbacks, pre-tasks, waiting audio recorders. */
@RunWith(RobolectricTestRunner.class)
public class OneSdkManagerTest {
    private final List<CollectResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        OneSdkManager.init(RuntimeEnvironment.getApplication());
        OneSdkManager.setToastDisabled(true);
        OneSdkManager.setResultCallback(results::add);
    }

    @After
    public void tearDown() {
        OneSdkManager.setResultCallback(null);
        OneSdkManager.setSdkParam(null);
        OneSdkManager.setPreTask(null);
    }

    private static OneSdkParam param(BIZ_TYPE type) {
        OneSdkParam param = new OneSdkParam();
        param.bizType = type;
        param.oneId = "one-9";
        return param;
    }

    @Test
    public void anUnavailableBiometricIsAnsweredAsAFallbackAndForgotten() {
        OneSdkManager.setSdkParam(param(BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC));
        OneSdkManager.getSpHelper().put("biometric_info", "enrolled").apply();

        OneSdkManager.reportCollectResult(ResultCode.BIOMETRIC_UNAVAILABLE, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(ResultCode.BIOMETRIC_FALLBACK.code, results.get(0).code);
        assertEquals("0", results.get(0).processType);
        assertFalse(OneSdkManager.getSpHelper().getAll().containsKey("biometric_info"));
    }

    @Test
    public void aPreTaskRunsBeforeTheResultAndTheWaitingRecorderIsToldTheAudioEnded() throws Exception {
        OneSdkManager.setSdkParam(param(BIZ_TYPE.TYPE_AUDIO));
        List<String> order = new ArrayList<>();
        OneSdkAudioManager.setAudioFinishListener(() -> order.add("audio done"));
        OneSdkManager.setPreTask((result, extra, next) -> {
            order.add("pre task " + result.code);
            next.run();
        });
        JSONObject data = new JSONObject().put("voice", "v1");

        OneSdkManager.reportCollectResult(ResultCode.SUCCESS, data);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("pre task 100000", order.get(0));
        assertEquals("audio done", order.get(1));
        assertEquals(1, results.size());
        assertEquals("v1", results.get(0).data.getString("voice"));
        assertEquals("one-9", results.get(0).oneId);
        assertTrue(OneSdkManager.pendingCallbacks.isEmpty());
    }

    @Test
    public void aResultWithoutSdkParamsStillReachesTheBusiness() {
        OneSdkManager.reportCollectResult(ResultCode.SUCCESS, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(ResultCode.SUCCESS.code, results.get(0).code);
    }
}
