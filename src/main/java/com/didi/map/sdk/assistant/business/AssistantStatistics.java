package com.didi.map.sdk.assistant.business;

/**
 * The voice assistant's statistics events.
 */
public class AssistantStatistics {

    private AssistantStatistics() {
    }

    /** A navigation speech could not be handed to the assistant (type: why). */
    public static void trackTtsError(int type) {
        EventTracker.create("map_voiceassist_tts_error").put("type", type).track();
    }
}
