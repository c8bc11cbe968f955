package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.ui.VoiceView;

/**
 * The app the voice-assistant card is shown for, told each stage its voice view goes through.
 */
public class AssistantInfo extends AssistantAppInfo {

    public void onStateChanged(VoiceView voiceView, int state) {
        if (voiceView != null) {
            voiceView.setState(state);
        }
    }
}
