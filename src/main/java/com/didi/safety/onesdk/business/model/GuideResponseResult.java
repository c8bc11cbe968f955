package com.didi.safety.onesdk.business.model;

import java.io.Serializable;
import java.util.List;

/** How a check runs, as its guide answer sets it: one card per detection step, with its colours. */
public class GuideResponseResult implements Serializable {
    public List<Card> cards;

    public static class Card implements Serializable {
        /** Whether the detector's model runs on the frames. */
        public boolean algoModelSwitch;
        public float videoCompressRatio;
        /** Whether the voice prompts are played. */
        public boolean voicebroadcastSwitch;
        /** How long the video of the step is recorded (s). */
        public int videoLength;
        public boolean flashlightSwitch;
        /** The page's layout kind. */
        public int typesetting;
        public ViewColor viewColor;
    }

    public static class ViewColor implements Serializable {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
