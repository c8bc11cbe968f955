package com.didi.safety.onesdk.business.base;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

/** A running check's context with the card its guide answer set, and the dark-mark algorithm of its pictures. */
public class BizParams extends BusinessContext {
    public final GuideResponseResult.Card config;
    /** The dark-mark (hidden watermark) algorithm run on the check's pictures; below 0 none. */
    public int waterMarking = -1;

    public BizParams(FragmentActivity activity, BIZ_TYPE bizType, GuideResponseResult.Card config) {
        super(activity, bizType);
        this.config = config;
        setVoiceEnabled(config.voicebroadcastSwitch);
    }
}
