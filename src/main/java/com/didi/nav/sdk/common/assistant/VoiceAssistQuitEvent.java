package com.didi.nav.sdk.common.assistant;

/**
 * Posted on the EventBus when the navigation page leaves the voice assistant.
 */
public class VoiceAssistQuitEvent {
}
