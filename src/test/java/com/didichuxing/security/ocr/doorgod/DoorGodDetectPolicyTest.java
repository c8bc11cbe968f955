package com.didichuxing.security.ocr.doorgod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodQualityBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodScreenBean;
import com.didichuxing.security.ocr.DetectController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Door-god capture: each detector frame is judged, the driver is told why a frame fails, the best frame is kept. */
@RunWith(RobolectricTestRunner.class)
public class DoorGodDetectPolicyTest {
    private static final int W = 100;
    private static final int H = 100;

    private final List<String> messages = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    private final DetectController.Config config = new DetectController.Config();
    private DetectController controller;
    private DoorGodDetectPolicy policy;

    @Before
    public void setUp() {
        config.algoType = 3;
        config.cardImgDesc = "driving licence";
        config.dectConf = 0.6f;
        config.toFarScore = 0.2f;
        config.toCloseScore = 0.9f;
        config.blurThreshold = 0.8f;
        config.reflectiveScore = 0.8f;
        config.screenLicenseScore = 0.5f;
        controller = new DetectController(new DetectController.Host() {
            @Override
            public DetectController.Config getConfig() {
                return config;
            }

            @Override
            public void showMessage(String message, int code) {
                messages.add(message);
            }

            @Override
            public void playSound(String assetName) {
                sounds.add(assetName);
            }

            @Override
            public boolean isInDetectRect(int w, int h, float x1, float y1, float x2, float y2) {
                return x1 >= 0 && y1 >= 0 && x2 <= w && y2 <= h;
            }

            @Override
            public float computeScore(int w, int h, float x1, float y1, float x2, float y2) {
                return (x2 - x1) * (y2 - y1) / (w * h);
            }
        });
        policy = new DoorGodDetectPolicy(controller);
    }

    private static DetectResultBean frame(int label, float side, float quality, float blur, float screen) {
        DoorGodDetectBean box = new DoorGodDetectBean();
        box.label = label;
        box.prob = 0.9f;
        box.x1 = 0;
        box.y1 = 0;
        box.x2 = side;
        box.y2 = side;
        DoorGodResultBean result = new DoorGodResultBean();
        result.detection_result = new DoorGodDetectBean[] {box};
        result.quality_result = new DoorGodQualityBean();
        result.quality_result.prob_qualityCar = quality;
        result.quality_result.prob_blurCar = blur;
        result.screen_result = new DoorGodScreenBean();
        result.screen_result.license_score = 0.9f;
        result.screen_result.screen_score = screen;
        DetectResultBean bean = new DetectResultBean();
        bean.doorGodResultBean = result;
        return bean;
    }

    private int judge(DetectResultBean bean) {
        assertFalse(policy.checkDetection(bean, W, H, false));
        return policy.getStateCode(bean, W, H);
    }

    @Test
    public void framesAreJudgedAndTheDriverIsToldWhatIsWrong() {
        policy.showTip();
        assertEquals("Please place the driving licence inside the frame", messages.get(0));

        assertEquals(10, judge(frame(3, 70, 0.7f, 0.1f, 0.5f)));
        assertTrue(policy.isValid(null, W, H));

        assertEquals(1, judge(frame(5, 70, 0.7f, 0.1f, 0.5f)));
        assertEquals("This is not the document asked for", policy.getStateMessage(null, W, H));
        assertEquals("safety_god_sound_wrong_label_x1.mp3", sounds.get(sounds.size() - 1));

        assertEquals(3, judge(frame(3, 30, 0.7f, 0.1f, 0.5f)));
        assertEquals("Too far, move closer", policy.getStateMessage(null, W, H));
        assertEquals(2, judge(frame(3, 98, 0.7f, 0.1f, 0.5f)));
        assertEquals(5, judge(frame(3, 120, 0.7f, 0.1f, 0.5f)));

        assertEquals(4, policy.getFailCount());
        assertEquals("The document was not recognised. Try again.", policy.getFailMessage());

        policy.reset();
        assertEquals(8, judge(frame(3, 70, 0.7f, 0.95f, 0.5f)));
        assertEquals(8, judge(frame(3, 70, 0.7f, 0.95f, 0.5f)));
        assertFalse(policy.isValid(null, W, H));
        assertEquals(2, policy.getBlurCount());
        assertEquals("The pictures were blurred. Hold the phone still and try again.", policy.getFailMessage());

        assertTrue(policy.checkDetection(new DetectResultBean(), W, H, false));
    }

    @Test
    public void inPowerSavingOnlyAVerySharpFrameMayHaveALowerConfidence() {
        DetectResultBean sharp = frame(3, 70, 0.995f, 0.1f, 0.5f);
        sharp.doorGodResultBean.detection_result[0].prob = 0.5f;
        assertFalse(policy.checkDetection(sharp, W, H, true));
        assertTrue(policy.isValid(null, W, H));

        DetectResultBean poor = frame(3, 70, 0.5f, 0.1f, 0.5f);
        poor.doorGodResultBean.detection_result[0].prob = 0.5f;
        assertFalse(policy.checkDetection(poor, W, H, true));
        assertFalse(policy.isValid(null, W, H));
    }

    @Test
    public void theSharpestOfThreeFramesIsKeptAndCandidatesRankByScreenScore() {
        DetectResultBean first = frame(3, 70, 0.5f, 0.1f, 0.3f);
        DetectResultBean best = frame(3, 70, 0.9f, 0.1f, 0.8f);
        DetectResultBean third = frame(3, 70, 0.6f, 0.1f, 0.5f);
        byte[] bestYuv = {7};

        assertTrue(policy.cacheFrame(true, first, new byte[] {1}));
        assertTrue(policy.cacheFrame(true, best, bestYuv));
        assertNull(controller.getKeptResult());
        assertFalse(policy.cacheFrame(true, third, new byte[] {3}));
        assertSame(best, controller.getKeptResult());
        assertSame(bestYuv, controller.getKeptImage());

        DetectController.Candidate[] candidates = policy.updateCandidates(null, first, new byte[] {1});
        candidates = policy.updateCandidates(candidates, best, bestYuv);
        candidates = policy.updateCandidates(candidates, third, new byte[] {3});
        assertSame(best, candidates[0].result);
        assertSame(third, candidates[1].result);
    }
}
