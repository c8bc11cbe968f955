package com.didi.security.diaudio.facebehavior;

import static org.junit.Assert.assertNotNull;

import com.didi.security.diaudio.FaceAudioDetectPresenter;
import com.didi.security.diaudio.model.DiAudioGuideResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The face behaviour of a voiceprint check is collected as the server's steady config asks. */
@RunWith(RobolectricTestRunner.class)
public class FaceBehaviorCollectorTest {

    @Test
    public void aBufferConfigWithoutKeyPointsIntervalStillBuildsTheCollector() {
        DiAudioGuideResult guide = new DiAudioGuideResult();
        guide.guideRecording = new DiAudioGuideResult.Recording();
        guide.steady = new DiAudioGuideResult.Steady();
        guide.steady.isFaceBehaviorData = "1";
        guide.steady.isFaceBufferData = "1";
        guide.steady.isFaceKeyPointsInterval = "";
        FaceAudioDetectPresenter presenter = new FaceAudioDetectPresenter(null, guide, null);

        FaceBehaviorCollector collector = new FaceBehaviorCollector.Builder(presenter).setFps(30).build();

        assertNotNull(collector.buildTraceData());
    }
}
