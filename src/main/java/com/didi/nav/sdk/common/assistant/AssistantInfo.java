package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.ui.VoiceView;

/**
 * The voice-assistant card's link to its page: the card tells it each stage its voice view goes through.
 */
public class AssistantInfo {

    private int state;

    public void onStateChanged(VoiceView voiceView, int state) {
        this.state = state;
        if (voiceView != null) {
            voiceView.setState(state);
        }
    }
}
